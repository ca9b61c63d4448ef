package com.cyvovel.ui.fragment.base

import android.content.DialogInterface

import unnamed.Gfa
import unnamed.Lia
import unnamed.zfa

/**
 * Carries a fixed key, index and label for the callable and consumer it builds; fields are
 * internal so those classes can read them.
 */
class GroupActionClickListener(internal val fragment: GroupMembersBaseFragment, internal val key: String, internal val index: Int, internal val label: String) : DialogInterface.OnClickListener {
    /**
     * Which button was pressed is ignored; every click starts the same request.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.getDisposables().add(zfa.b(BlockUserCallable(this)).b(Lia.b()).a(Gfa.a()).a(BlockUserResultConsumer(this), ThrowableLogConsumer.instance))
    }
}
