/*
 * Collects status rows into a shared list and can be called directly or as a four-argument
 * function, since invoke only delegates to addStatus; empty values are kept only in editable mode.
 */
package com.cyvovel.component.profile

import android.text.TextUtils
import com.cyvovel.model.entity.profile.Profile
import unnamed.EmojiKey

internal class StatusCollector(val statuses: ArrayList<StatusModel>,
                               val editable: Boolean,
                               val owner: ProfilePresenter,
                               val profile: Profile) : (String?, Int, Int, EmojiKey) -> Unit {
    fun addStatus(value: String?, fieldId: Int, resourceId: Int, key: EmojiKey) {
        // Null becomes an empty string, so rows always carry a value; for example a null value
        // adds nothing when editable is false but adds an empty row when true.
        if (!TextUtils.isEmpty(value) || editable) statuses.add(StatusModel(fieldId, resourceId, value
                ?: "", key, editable))
    }

    override fun invoke(value: String?, fieldId: Int, resourceId: Int, key: EmojiKey) {
        addStatus(value, fieldId, resourceId, key)
    }
}
