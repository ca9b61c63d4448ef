package unnamed

import android.support.v4.app.Fragment

open class DisposableFragment : Fragment() {
	/**
	 * onDestroyView calls b(); only onDestroy calls dispose().
	 */
	val disposables = Ifa()

	override fun onDestroy() {
		disposables.dispose()
		super.onDestroy()
	}

	override fun onDestroyView() {
		disposables.b()
		super.onDestroyView()
	}
}
