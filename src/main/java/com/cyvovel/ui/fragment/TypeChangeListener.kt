package com.cyvovel.ui.fragment

import com.cyvovel.sqlite.model.Wrapper
import unnamed.Sentinels.TypeSelectionListener

class TypeChangeListener internal constructor(private val owner:CommunitiesFragment) : TypeSelectionListener {

    /**
     * Forwards the selected type and its count to the communities fragment unchanged.
     */
    override fun onTypeSelected(count:Int, type:Wrapper.Type) {
        this.owner.handleCountersUpdate(count, type)
    }
}
