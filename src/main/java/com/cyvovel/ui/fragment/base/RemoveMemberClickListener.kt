/*
 * Confirm handler for removing a member. It runs RemoveMemberTask on the shared single background
 * thread and hands the response, on the main thread, to RemoveMemberResultConsumer.
 * RemoveMemberErrorLogger handles errors, and the subscription is added to the owner's
 * disposables.
 */
package com.cyvovel.ui.fragment.base

import android.content.DialogInterface
import com.cyvovel.model.entity.GroupMember
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class RemoveMemberClickListener(val owner : GroupMembersBaseFragment, val member : GroupMember, val position : Int) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.disposables.add(Single.fromCallable(RemoveMemberTask(this))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemoveMemberResultConsumer(this) ,RemoveMemberErrorLogger))

    }
}
