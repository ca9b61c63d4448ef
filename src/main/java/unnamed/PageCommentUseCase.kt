package unnamed

import io.reactivex.Completable

class PageCommentUseCase(private val pageAdministrationService: PageModerationApi) :
        Converter<PageCommentUseCase.Input, Completable> {

    data class Input(val pageId: String?, val commentId: String)

    /**
     * pageId may be null; the API only needs commentId, so a null pageId goes out empty.
     */
    override fun execute(input: Input): Completable =
            pageAdministrationService.deleteComment(input.pageId.orEmpty(), input.commentId)

    fun executeForPage(pageId: String?, commentId: String) =
            execute(Input(pageId, commentId))
}
