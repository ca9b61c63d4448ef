/*
 * When run, reads the search-inclusion checkbox and sends its checked state to the API, so the
 * setting follows what the box shows at that moment.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.AppCompatCheckBox
import com.cyvovel.ViewIds
import unnamed.ApiRequest
import io.reactivex.functions.Action

internal class SearchVisibilityAction(private val activity: PrivacySharingActivity) : Action {
    override fun run() {
        val checkBox = activity.findViewById<AppCompatCheckBox>(ViewIds.chbIncludeToMeWeSearch)
        ApiRequest.setIncludeInSearch(checkBox!!.isChecked)
    }
}
