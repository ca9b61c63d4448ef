package com.cyvovel.ui.activity

import android.view.View

internal class ChatCreatingClickListener(val owner: ChatCreatingCallback) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Progress is shown even when no candidates adapter exists.
        ChatCreatingActivity.getGroupsPicker(owner.activity)?.showProgress()
        // The conversion runs only when an adapter is present.
        ChatCreatingActivity.getCandidatesAdapter(owner.activity)?.let { adapter ->
            ChatCreatingActivity.toCheckablesFrom(owner.activity, adapter.candidates)
        }
    }
}
