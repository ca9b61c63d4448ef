/*
 * Turns the what's-new response into a dialog. It parses version and changelog from the JSON body.
 * It stops unless the version passes the threshold and the preferences allow the dialog. Otherwise
 * it shows an update dialog whose button runs PlayStoreClickListener. Setting force skips both the
 * version check and the preference check.
 */
package com.cyvovel.util

import android.support.v7.app.AlertDialog
import com.google.gson.JsonParser
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import unnamed.ApiResponse
import unnamed.AppPreferences
import unnamed.ValueConsumer

internal class WhatsNewConsumer<T>(val force: Boolean, val activity: BaseActivity) : ValueConsumer<ApiResponse<*>> {
    override fun accept(bo: ApiResponse<*>) {
        // An invalid response is dropped silently, and even force cannot show a dialog for it.
        if (!bo.hasValidData()) {
            return
        }
        var deploymentVersion: Int
        var changelog: String
        // A body that is not an object, a missing key or a value of the wrong type throws, and the
        // catch returns without showing anything.
        try {
            val obj = JsonParser().parse(bo.body).asJsonObject
            deploymentVersion = obj.get("version").asInt
            changelog = obj.get("changelog").asString
        } catch (e: Exception) {
            return
        }

        // Unless forced, only a published version above 259 is shown
        if (259 >= deploymentVersion && !force) {
            return
        }
        if (!AppPreferences.shouldShowWhatsNewDialog() && !force) {
            return
        }
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.common_update_app)
        // Puts the localized what's-new heading and a blank line before the changelog text.
        changelog = String.format("%s:\n\n%s", activity.getString(R.string.common_whats_new), changelog)
        builder.setMessage(changelog)
        builder.setPositiveButton(R.string.common_update, PlayStoreClickListener(this))
        builder.show()
    }
}
