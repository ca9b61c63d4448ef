/*
 * Removes a page comment, then bans the user on that page. andThen subscribes to the ban only
 * after removal completes, so a removal error skips the ban.
 */
package unnamed

import io.reactivex.Single

class RemoveCommentAndBanUseCase(
    private val removeCommentUseCase: PageCommentUseCase,
    private val banUserUseCase: BanUserUseCase
) : Converter<RemoveCommentAndBanUseCase.Input, Single<Result2<Unit>>> {

    override fun execute(input: Input): Single<Result2<Unit>> {
        return removeCommentUseCase
            .executeForPage(input.pageId, input.commentId)
            .andThen(banUserUseCase.banUser(input.pageId, input.userId))
    }

    data class Input(val userId: String, val commentId: String, val pageId: String ) {
    }

}
