/*
 * Contract for a main-screen tab; implementers default to active and not loading.
 */
package unnamed

import com.cyvovel.ui.activity.MainActivity

interface MainScreenHost {

    fun getTabState(): MainActivity.Section
    fun refresh()
    fun onTabHidden()
    fun isActive(): Boolean = true
    fun isLoading(): Boolean = false
}
