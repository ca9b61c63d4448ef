/*
 * Dialog button handler that runs BlockUserCallable off the main thread and passes its result to
 * BlockUserResultConsumer. It hands itself to both so they can read the fragment, key, index and
 * label.
 */
package com.cyvovel.ui.fragment.base

import android.content.DialogInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import com.cyvovel.ui.fragment.getDisposables

class GroupActionClickListener(internal val fragment: GroupMembersBaseFragment, internal val key: String, internal val index: Int, internal val label: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The pressed button index is ignored, so every click starts the same request; errors go
        // to ThrowableLogConsumer.
        fragment.getDisposables().add(Single.fromCallable(BlockUserCallable(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(BlockUserResultConsumer(this), ThrowableLogConsumer))
    }
}
