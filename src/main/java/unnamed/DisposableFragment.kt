/*
 * Gives subclasses one CompositeDisposable whose subscriptions end with the view or the fragment.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable

import android.support.v4.app.Fragment

open class DisposableFragment : Fragment() {
	/**
	 * onDestroyView calls clear(); only onDestroy calls dispose().
	 */
	val disposables = CompositeDisposable()

	override fun onDestroy() {
		disposables.dispose()
		super.onDestroy()
	}

	override fun onDestroyView() {
		// Clearing leaves the container usable for a recreated view.
		disposables.clear()
		super.onDestroyView()
	}
}
