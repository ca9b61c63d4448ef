/*
 * Removes the user's emoji and only then bans the user from the page, emitting the ban's result.
 * If the removal fails, the ban never runs.
 */
package unnamed

import io.reactivex.Single

class RemoveEmojiAndBanUseCase(private val removeUserEmojiUseCase: PageActionHandler,
                               private val banUserUseCase: BanUserUseCase) :
    Converter<PageActionHandler.PageAction, Single<Result2<Unit>>> {

  override fun execute(input: PageActionHandler.PageAction): Single<Result2<Unit>> {
    return removeUserEmojiUseCase.execute(input).andThen(
        banUserUseCase.banUser(input.pageId, input.userId))
  }
}
