/*
 * A fragment lifecycle callback that checks each non-dialog fragment as soon as its view is
 * created. It indexes FragmentType with the activity's selected tab position. If that fragment is
 * not the class that goes with the tab (PageInfoFragment, PageAboutFragment or
 * PhotoStreamFragment), it removes the fragment in its own committed transaction. The event is
 * passed to the superclass in every case.
 */
package com.cyvovel.component.pages.activities

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import com.cyvovel.ViewIds
import unnamed.FragmentType
import unnamed.PageAboutFragment
import unnamed.PageInfoFragment
import unnamed.PhotoStreamFragment

/*removes fragments that don't belong to the selected tab*/
class FragmentVisibilityCallbacks(private val activity: PageActivity) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {

        var detach = false

        // Dialog fragments are always kept, whatever tab is selected.
        if (f !is DialogFragment) {

            val tabLayout = activity.findViewById<TabLayout>(ViewIds.tabLayout)

            // Position 0 never leads to removal, so while the first tab is selected every fragment
            // stays; position 1 picks the second FragmentType constant and keeps only its matching
            // fragment class.
            if (tabLayout.selectedTabPosition > 0) {

                val fragmentType = FragmentType.values()[activity.findViewById<TabLayout>(ViewIds.tabLayout).selectedTabPosition]

                detach = when (fragmentType) {

                    FragmentType.FEED -> f !is PageInfoFragment

                    FragmentType.ABOUT -> f !is PageAboutFragment

                    FragmentType.PHOTOS -> f !is PhotoStreamFragment
                }
            }
        }

        if (detach) {
            fm.beginTransaction().run {
                remove(f)
                commit()
            }
        }

        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
    }

}
