/*
 * Shows a dialog for a group passed in its arguments. show() packs the group under the key
 * "group", and onActivityCreated reads it back to fill the group name, two checkboxes and the Done
 * button. onCreateView inflates the layout before onActivityCreated runs, which is why the view!!
 * calls there are expected to find it. Setting isCancelable to false means back presses and
 * outside taps do not dismiss the dialog.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.FragmentManager
import android.support.v7.widget.AppCompatCheckBox
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupAccessType
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.dialog.BaseDialogFragment

class GroupNotificationsDialog : BaseDialogFragment() {
    internal lateinit var group: Group

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The key must match the one used in show(); missing arguments throw here.
        group = arguments!!.getParcelable<Parcelable>("group") as Group
        view!!.findViewById<TextView>(ViewIds.tvGroupName).text = group.name()
        // The chat checkbox is checked only for PRIVATE groups, while the post checkbox is always
        // checked.
        view!!.findViewById<AppCompatCheckBox>(ViewIds.chbChatMessage).isChecked = group.groupAccessType() === GroupAccessType.PRIVATE
        view!!.findViewById<AppCompatCheckBox>(ViewIds.chbPost).isChecked = true
        ViewStyler.setRippleBackground(view!!.findViewById<Button>(ViewIds.btnDone), group.groupColor())
        isCancelable = false
        view!!.findViewById<Button>(ViewIds.btnDone).setOnClickListener(DismissClickListener2(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_ftue_group_notifications, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG = GroupNotificationsDialog::class.java.simpleName
        @JvmStatic
        fun show(fragmentManager: FragmentManager, group: Group) {
            val fragment = GroupNotificationsDialog()
            val args = Bundle()
            args.putParcelable("group", group)
            fragment.arguments = args
            fragment.show(fragmentManager, TAG)
        }
    }
}
