package unnamed

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import com.cyvovel.application.App
import com.cyvovel.application.LoadableAction
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.base.BaseActivity
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.parcel.Parcelize

@Parcelize
class CommentTarget(
        val groupId: String?,
        val eventId: String?,
        val isEventPrivate: Boolean?,
        val replyTo: String?,
        val commentId: String?,
        val postItemId: String?,
        val threadId: String?,
        val pageId: String?
) : LoadableAction() {

    /**
     * Loads the page on the Schedulers.io() scheduler and delivers the result or error on the main thread.
     * The subscription is added to the activity's disposables.
     */
    override fun open(context: BaseActivity) {
        context.disposables.add(
                Single.fromCallable(GroupPageLoader(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onSuccess = GroupPageHandler(this, context), onError = LoadingErrorHandler(context))
        )
    }

    fun loadPage(loaderType: String): Page = fetchPage(loaderType)

    /**
     * loaderType is used as the page id. load() returns the Page directly, so this blocks the
     * calling thread.
     */
    private fun fetchPage(loaderType: String): Page = App.kodein.component.pageById(loaderType).load()
}
