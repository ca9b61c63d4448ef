/*
 * Wraps the page moderation API's ban call as a Converter: banUser packs the page and user ids
 * into an Input, and execute forwards them unchanged.
 */
package unnamed

import io.reactivex.Single

class BanUserUseCase(private val pageAdministrationService: PageModerationApi) : Converter<BanUserUseCase.Input, Single<Result2<kotlin.Unit>>> {
    override fun execute(input: Input): Single<Result2<kotlin.Unit>> =
            pageAdministrationService.banUser(input.pageId, input.userId)

    fun banUser(pageId: String, userId: String): Single<Result2<kotlin.Unit>> =
            execute(Input(pageId, userId))

    data class Input(val pageId: String, val userId: String)
}
