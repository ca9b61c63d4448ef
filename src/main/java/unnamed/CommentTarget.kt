/*
 * Holds the identifiers that locate a comment (group, event, reply target, comment, post item,
 * thread, page) as a parcelable LoadableAction. open builds a Single from a GroupPageLoader given
 * this target, runs it on an io thread and hands the result to GroupPageHandler or any error to
 * LoadingErrorHandler on the main thread. loadPage blocks the calling thread on the page
 * repository. Parceling writes the fields in constructor order and CREATOR reads them in that
 * order, so both lists must change together.
 */
package unnamed

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import com.cyvovel.application.App
import com.cyvovel.application.LoadableAction
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.base.BaseActivity
import io.reactivex.rxkotlin.subscribeBy
import android.os.Parcel
import android.os.Parcelable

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
        // GroupPageLoader receives only this target, while GroupPageHandler and
        // LoadingErrorHandler also get the activity they report to.
        context.disposables.add(
                Single.fromCallable(GroupPageLoader(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onSuccess = GroupPageHandler(this, context), onError = LoadingErrorHandler(context))
        )
    }

    fun loadPage(loaderType: String): Page? = fetchPage(loaderType)

    /**
     * blockingGet waits for getPage2 to finish, so an error from that Single is rethrown here
     * rather than returned as null.
     */
    private fun fetchPage(loaderType: String): Page? = App.component.providePageRepository().getPage2(loaderType).blockingGet()

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /** The fields go in constructor order; createFromParcel reads them back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupId)
        dest.writeString(eventId)
        // writeValue is used because the Boolean is nullable; it writes a type tag, so null reads
        // back as null, not false.
        dest.writeValue(isEventPrivate)
        dest.writeString(replyTo)
        dest.writeString(commentId)
        dest.writeString(postItemId)
        dest.writeString(threadId)
        dest.writeString(pageId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentTarget> = object : Parcelable.Creator<CommentTarget> {
            override fun createFromParcel(source: Parcel) = CommentTarget(
                    source.readString(),
                    source.readString(),
                    source.readValue(Boolean::class.java.classLoader) as Boolean?,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString())

            // The framework fills the null slots itself.
            override fun newArray(size: Int): Array<CommentTarget?> = arrayOfNulls(size)
        }
    }
}
