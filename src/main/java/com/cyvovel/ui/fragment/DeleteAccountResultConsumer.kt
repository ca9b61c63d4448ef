/*
 * Turns the delete-account response into the next screen or a message, after hiding the progress
 * view that DeleteAccountPasswordListener showed.
 */
package com.cyvovel.ui.fragment

import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import unnamed.AccountActions
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class DeleteAccountResultConsumer(private val holder:DeleteAccountPasswordListener) : ValueConsumer<ApiResponse<Any>> {

    override fun accept(response:ApiResponse<Any>) {
        // The spinner is hidden before branching, so every outcome clears it.
        this.holder.fragment.view!!.findViewById<LinearLayout>(ViewIds.progressView).visibility =
                android.view.View.GONE

        // Success restarts the app at the landing screen.
        if (response.isSuccessful) {
            AccountActions.restartToLanding(this.holder.fragment.activity, false, false)
        } else if (response.statusCode == 403) {
            this.holder.fragment.activity.showInfoResource(R.string.forgot_password_error_incorrect_password)
        } else {
            this.holder.fragment.activity.showGenericError()
        }
    }
}
