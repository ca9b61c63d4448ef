package com.cyvovel.ui.activity

import android.view.View

internal class ChatCreatingClickListener(val owner: ChatCreatingCallback) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Progress is shown even when no candidates adapter exists.
        ChatCreatingActivity.getGroupsPicker(owner.activity)?.showProgress()
        // The page after the rows already shown is requested again.
        ChatCreatingActivity.getCandidatesAdapter(owner.activity)?.let { adapter ->
            owner.activity.reloadCandidates(adapter.dataItemCount)
        }
    }
}
