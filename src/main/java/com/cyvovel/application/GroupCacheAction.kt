/*
 * Fetches on the IO scheduler and handles the result on the main thread. On success the group
 * opens, and the activity finishes only if finishIfLoaderActivity decides so. On any failure the
 * activity finishes outright, whatever kind it is. Only the id is parceled, and CREATOR reads it
 * back.
 */
package com.cyvovel.application

import android.os.Parcel
import android.os.Parcelable

import com.cyvovel.ui.base.BaseActivity

/**
 * A parcelable action that fetches a group by id and opens it (no first-time-user screen, not
 * animated); GroupLoaderNavigator builds it for notifications that lead to a group.
 */
class GroupCacheAction(private val id: String) : LoadableAction() {

    override fun open(activity: BaseActivity) {
        val groupRepository = App.component.provideGroupRepository()
        val schedulerProvider = App.component.provideSchedulerProvider()
        // The subscription goes into the activity's disposables, so it can be disposed together
        // with that activity's other subscriptions.
        activity.disposables.add(
            groupRepository.getGroup(id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    { group ->
                        DataManager.create(activity).openGroup(group)
                        finishIfLoaderActivity(activity)
                    },
                    { activity.finish() }
                )
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupCacheAction> = GroupCacheActionCreator()
    }


    class GroupCacheActionCreator : Parcelable.Creator<GroupCacheAction> {
        override fun createFromParcel(source: Parcel): GroupCacheAction {
            // readString()!! throws if the parcel holds null there. A parcel written by
            // writeToParcel always holds the non-null id.
            return GroupCacheAction(source.readString()!!)
        }

        override fun newArray(size: Int): Array<GroupCacheAction?> {
            return arrayOfNulls(size)
        }
    }
}
