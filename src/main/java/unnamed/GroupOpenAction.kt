/*
 * A parcelable action that opens one group by its id, handing GroupActions a callback built from
 * this action and the activity; only the id is parceled.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.cyvovel.application.LoadableAction
import com.cyvovel.ui.base.BaseActivity

class GroupOpenAction(private val groupId: String) : LoadableAction() {
    class GroupActionCreator : Parcelable.Creator<GroupOpenAction> {
        override fun createFromParcel(source: Parcel): GroupOpenAction {
            // Reads back the single string written by writeToParcel.
            return GroupOpenAction(source.readString())
        }

        override fun newArray(size: Int): Array<GroupOpenAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun open(context: BaseActivity) {
        GroupActions.openGroup(context, groupId, GroupSelectionCallback(this, context))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupId)
    }

    companion object {
        @JvmField
        val CREATOR = GroupActionCreator()
    }
}
