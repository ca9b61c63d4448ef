/*
 * A parcelable action that fetches a page by public id or by plain id from the page repository on
 * the IO scheduler and handles the result on the main thread, with ErrorDismissHandler on error
 * and PageSaveHandler on success.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.cyvovel.application.App
import com.cyvovel.application.LoadableAction
import io.reactivex.rxkotlin.subscribeBy
import com.cyvovel.ui.base.BaseActivity

class PageLoadAction(private val pageId: String, private val isPublicId: Boolean = false) : LoadableAction() {
    override fun open(context: BaseActivity) {
        val schedulers = App.component.provideSchedulerProvider()
        val pages = App.component.providePageRepository()
        val pageRequest = if (isPublicId)
            pages.getPageByPublicId(pageId)
        else pages.getPage2(pageId)
        // The subscription joins the activity's disposables, so disposing them cancels the
        // request.
        context.disposables.addAll(pageRequest
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribeBy(onError = ErrorDismissHandler(context), onSuccess = PageSaveHandler(this, context))
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageId)
        // The flag follows the id as 1 or 0 and is read back as nonzero; createFromParcel must
        // read the values in this same order.
        dest.writeInt((if (isPublicId) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR = PageLoadActionCreator()
    }

    class PageLoadActionCreator : Parcelable.Creator<PageLoadAction> {
        override fun createFromParcel(source: Parcel): PageLoadAction {
            return PageLoadAction(source.readString(), source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PageLoadAction?> {
            return arrayOfNulls<PageLoadAction>(size)
        }
    }
}
