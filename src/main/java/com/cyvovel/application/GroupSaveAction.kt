/*
 * Parcelable action that fetches a group by id and opens it, passing showFirstTimeUser on to
 * openGroup. It runs the same IO-to-main-thread flow as GroupCacheAction, but it also parcels that
 * flag.
 */
package com.cyvovel.application

import android.os.Parcel
import android.os.Parcelable

import com.cyvovel.ui.base.BaseActivity

class GroupSaveAction(private val id: String, val showFirstTimeUser: Boolean) :
    LoadableAction() {

    override fun open(activity: BaseActivity) {
        val groupRepository = App.component.provideGroupRepository()
        val schedulerProvider = App.component.provideSchedulerProvider()
        activity.disposables.add(
            groupRepository.getGroup(id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    { group ->
                        DataManager.create(activity).openGroup(group, showFirstTimeUser)
                        finishIfLoaderActivity(activity)
                    },
                    {
                        // A failed fetch finishes this activity, whether or not it is the loader.
                        activity.finish()
                    }
                )
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is the id, then the flag as an int (1 for true, 0 for false). createFromParcel
     * must read them in this order, and any nonzero int reads back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeInt(if (this.showFirstTimeUser) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupSaveAction> = GroupSaveActionCreator()
    }

    class GroupSaveActionCreator : Parcelable.Creator<GroupSaveAction> {
        override fun createFromParcel(source: Parcel): GroupSaveAction {
            return GroupSaveAction(source.readString()!!, source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GroupSaveAction?> {
            return arrayOfNulls(size)
        }
    }
}
