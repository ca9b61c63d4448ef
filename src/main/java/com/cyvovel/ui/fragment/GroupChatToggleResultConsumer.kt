package com.cyvovel.ui.fragment

import android.widget.RadioGroup
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import io.reactivex.functions.Consumer

/**
 * enabled is the requested state. On failure the opposite option is checked again.
 */
internal class GroupChatToggleResultConsumer(private val fragment: ChatSettingsFragment, private val enabled: Boolean) : Consumer<Boolean> {

    override fun accept(success: Boolean) {
        // On failure the previous option is checked again without notifying the listener
        if (!success) {
            (fragment.findCachedView(ViewIds.rgGroupChatOptions) as RadioGroup).setOnCheckedChangeListener(null)
            (fragment.findCachedView(ViewIds.rgGroupChatOptions) as RadioGroup).check(if (!enabled) R.id.rbTurnOnGroupChat else R.id.rbTurnOffGroupChat)
            // The check listener, removed while the option is reverted, is attached again.
            fragment.bindGroupCheckListener()
        }
    }

}
