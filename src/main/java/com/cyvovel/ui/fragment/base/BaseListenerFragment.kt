/*
 * Holds the host as a GroupFolderListener from onAttach until onDetach, and calls the subclass's
 * releaseResources each time the view is destroyed.
 */
package com.cyvovel.ui.fragment.base

import android.content.Context

import com.cyvovel.model.entity.GroupFolder
import com.cyvovel.model.entity.GroupFolderItem

import unnamed.DisposableFragment

abstract class BaseListenerFragment : DisposableFragment() {

    internal var listener: GroupFolderListener? = null
        private set

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface makes the cast throw, and the exception
            // is rethrown with the host and the required interface in its message; a null context
            // passes the cast.
            listener = context as GroupFolderListener?
        } catch (e: ClassCastException) {
            throw ClassCastException(context!!.toString() + " must implement " + GroupFolderListener::class.java.name)
        }

    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    abstract fun releaseResources()

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    interface GroupFolderListener {
        fun onFolderSelected(groupFolder: GroupFolder)
        fun onFolderItemSelected(groupFolderItem: GroupFolderItem)
    }
}
