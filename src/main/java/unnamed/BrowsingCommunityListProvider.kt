/*
 * No-argument factory for a CommunityAdapter in BROWSING mode, built for the given fragment and
 * callback; each call returns a new adapter over a new empty list.
 */
package unnamed

import android.support.v4.app.Fragment
import com.cyvovel.model.base.Checkable
import com.cyvovel.sqlite.model.Community
import com.cyvovel.ui.fragment.CommunitiesFragment

internal class BrowsingCommunityListProvider(private val fragment: Fragment,
                                            private val callback: AccountTypeProvider) :
    Function0<CommunityAdapter> {

    override fun invoke(): CommunityAdapter {
        return CommunityAdapter(fragment, callback, ArrayList<Checkable<Community>>(),
                CommunitiesFragment.Mode.BROWSING, true)
    }

}
