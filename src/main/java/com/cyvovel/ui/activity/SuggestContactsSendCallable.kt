package com.cyvovel.ui.activity

import java.util.concurrent.Callable

import unnamed.ApiResponse
import unnamed.ContactsApi

/**
 * Suggests the activity's selected ids to its user through ContactsApi. userId and selectedIds are
 * read when call runs, not when the object is built.
 */
internal class SuggestContactsSendCallable (private val activity: SuggestContactsActivity) : Callable<ApiResponse<Any>> {
    override fun call(): ApiResponse<Any> {
        return ContactsApi.suggestContact(activity.userId, activity.selectedIds)
    }
}
