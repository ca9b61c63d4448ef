/*
 * Dialog fragment with a retry button and a close icon, shown when there is no internet
 * connection. retryAction is a var the caller can replace, while cancelAction is fixed, and both
 * do nothing by default. Retry runs retryAction and then dismisses. Closing with the icon or
 * cancelling the dialog both end in cancelAction.
 */
package com.cyvovel.ui.component

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.pro.R
import kotlinx.android.synthetic.main.fragment_no_internet.*
import unnamed.Logger

class NoInternetDialogFragment : DialogFragment() {

    companion object Factory {
        fun create(): NoInternetDialogFragment = NoInternetDialogFragment()
    }

    init {
        Logger.log("Created new instance of NoInternetDialogFragment")
    }

    var retryAction: () -> Unit = RetryCallback
    val cancelAction: () -> Unit = DismissCallback

    override fun dismiss() {
        // Dismissing only while visible makes a repeated or late dismiss call do nothing.
        if (isVisible) {
            super.dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        cancelAction()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_no_internet, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window is widened to full width here because the dialog's window exists by onStart.
        dialog?.window?.run { setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnRetry.setOnClickListener {
            // The action runs before dismiss, so it still runs if the dialog is no longer visible.
            retryAction()
            dismiss()
        }

        closeImageView.setOnClickListener {
            dismiss()
            cancelAction()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
