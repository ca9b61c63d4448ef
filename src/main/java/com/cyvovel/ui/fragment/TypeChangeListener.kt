package com.cyvovel.ui.fragment

import com.cyvovel.sqlite.model.Wrapper
import unnamed.Sentinels.TypeSelectionListener

class TypeChangeListener internal constructor(private val owner:CommunitiesFragment) : TypeSelectionListener {

    /**
     * Forwards the dismissed alerts' count and type to the communities fragment unchanged.
     */
    override fun onAlertsDismissed(count:Int, type:Wrapper.Type) {
        this.owner.handleCountersUpdate(count, type)
    }
}
