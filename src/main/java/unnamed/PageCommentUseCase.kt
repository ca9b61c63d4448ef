package unnamed

import io.reactivex.Completable

class PageCommentUseCase(private val pageAdministrationService: InvitationApi) :
        Converter<PageCommentUseCase.Input, Completable> {

    data class Input(val pageId: String?, val commentId: String)

    /**
     * pageId may be null and is passed through unchanged. Only commentId is required.
     */
    override fun execute(input: Input): Completable =
            pageAdministrationService.sendInvitation(input.pageId, input.commentId)

    fun executeForPage(pageId: String?, commentId: String) =
            execute(Input(pageId, commentId))
}
