package unnamed

import android.view.View
import com.cyvovel.model.entity.profile.Profile
import com.cyvovel.ui.adapter.holder.SearchMemberViewHolder
import com.cyvovel.ui.dialog.AddContactDialog

internal class AddContactClickListener2(val postViewBinder: PostViewBinder, val profile: Profile, val vh: SearchMemberViewHolder) : View.OnClickListener {
	override fun onClick(view: View?) {
		// Opens the invite dialog from the binder's activity and wraps this listener in
		// AddContactListener.
		AddContactDialog.showInviteDialog(postViewBinder.activity.supportFragmentManager, profile.getId(), profile.getName(), AddContactListener(this))
	}
}
