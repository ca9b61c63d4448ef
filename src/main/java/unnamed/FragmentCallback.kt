/*
 * Callback that hands a fragment of type T to the implementer through onFragment.
 */
package unnamed

import android.support.v4.app.Fragment

interface FragmentCallback<T : Fragment> {

    fun onFragment(fragment: T)

}
