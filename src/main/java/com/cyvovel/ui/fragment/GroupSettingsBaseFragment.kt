/*
 * Base class for group settings screens. Once the activity exists, it reads either an Event or a
 * group from the fragment arguments and takes the group id from it. It keeps the host activity
 * both as a BaseActivity for titles and messages and as a Callback for chosen options.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import unnamed.DisposableFragment

open class GroupSettingsBaseFragment : DisposableFragment() {

    protected lateinit var groupId: String

    internal var group: Group? = null

    internal var event: Event? = null
        private set

    protected lateinit var callback: Callback

    var baseActivity: BaseActivity? = null
        private set

    interface Callback {
        fun onOptionSelected(optionId: Int)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host activity must implement Callback, because the cast on the next line throws
        // otherwise.
        baseActivity = activity as BaseActivity?
        callback = activity as Callback
        // An Event takes precedence over a group. If the arguments hold neither, groupId stays
        // uninitialized and reading it throws.
        if (arguments!!.containsKey("Event")) {
            event = arguments!!.getParcelable("Event")
            groupId = event!!.groupId
        } else if (arguments!!.containsKey("group")) {
            group = arguments!!.getParcelable("group")
            groupId = group!!._id()
        }
    }

    override fun onResume() {
        super.onResume()
        baseActivity?.setTitle(getString(R.string.group_label_settings))
    }

    open fun clearCache() {
        // Subclasses must override this, because onDestroyView calls it and this base version
        // throws.
        throw NullPointerException()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
