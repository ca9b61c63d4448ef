/*
 * Base class for the page-creation steps. Once the hosting CreatePageActivity exists, each step
 * registers itself with that activity's component. Each step also owns a CompositeDisposable,
 * which is cleared on every activity creation and disposed on destroy.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable

import android.os.Bundle
import android.support.v4.app.Fragment
import com.cyvovel.component.pageCreation.CreatePageActivity
import com.cyvovel.component.pageCreation.CreatePagePresenter
abstract class BaseCreatePageFragment : Fragment() {
    lateinit var presenter: CreatePagePresenter
    protected val subscriptions by lazy { CompositeDisposable() }

    /** The string resource of the step's title. */
    abstract val layoutId: Int

    fun title(): String = com.cyvovel.application.App.context.getString(layoutId) // asked before the step is attached

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // clear keeps the container usable, unlike dispose, so subscriptions from an earlier
        // activity are dropped when the step is re-attached.
        subscriptions.clear()
        (activity as CreatePageActivity?)?.component?.setPageForm(this)
    }

    override fun onDestroy() {
        subscriptions.dispose()
        super.onDestroy()
    }
}
