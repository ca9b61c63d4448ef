/*
 * Fetches three settings in one batch when called: contacts, private posts, then chat request
 * settings, in that order. PrivacySettingsConsumer reads such a list by position in this same
 * order.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.ChatRequestsSettings
import com.cyvovel.model.entity.ContactsSettings
import com.cyvovel.model.entity.PrivatePostsSettings
import com.cyvovel.model.entity.batch.BatchRequest
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.BatchRequestExecutor

internal object BatchSettingsCallable : Callable<List<ApiResponse<Any>>> {
	@Suppress("UNCHECKED_CAST")
	override fun call(): List<ApiResponse<Any>> {
		val batch = ArrayList<BatchRequest>()
		batch.add(BatchRequest.get("/mycontacts/settings", ContactsSettings::class.java))
		batch.add(BatchRequest.get("/privacymail/settings", PrivatePostsSettings::class.java))
		batch.add(BatchRequest.get("/chat/requests/allow", ChatRequestsSettings::class.java))

		// The executor's result is cast unchecked to this type, and the annotation above silences
		// that warning.
		return BatchRequestExecutor.executeBatches(batch) as List<ApiResponse<Any>>
	}
}
