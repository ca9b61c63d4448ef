package unnamed

import android.view.View
import com.cyvovel.application.DataManager

private class ButtonClickListener(private val owner: PageInfoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // activity!! throws if the click arrives after the fragment is detached.
        DataManager.getInstance(owner.activity!!).removePage(owner.page)
    }
}
