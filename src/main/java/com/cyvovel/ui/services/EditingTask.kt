/*
 * Carries out one edit or deletion on the thread it runs on and keeps the pending-data store in
 * step. A fresh edit is first saved as pending and applied to the local item. A resend whose data
 * is not synced is dropped without sending. Otherwise the server response decides whether the
 * pending entry is removed, and on both paths the id is untracked.
 */
package com.cyvovel.ui.services

import com.google.gson.Gson
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.EditingData
import com.cyvovel.model.entity.PendingData
import io.reactivex.functions.Action
import unnamed.PendingDataStore

internal class EditingTask(private val isResending: Boolean, private val editingData: EditingData) : Action {

    override fun run() {
        if (!isResending) {
            val pendingDataRaw = Gson().toJson(editingData)
            // Deleting before saving leaves at most one pending entry per id and type.
            PendingDataStore.deleteWithType(editingData.id, editingData.pendingDataType)
            PendingDataStore.save(PendingData(editingData.id, pendingDataRaw, editingData.pendingDataType))
            editingData.updateLocalItem()
        } else {
            if (!editingData.isDataSynced) {
                if (editingData.needToRemovePendingData()) {
                    PendingDataStore.deleteWithType(editingData.id, editingData.pendingDataType)
                }
                EditingService.untrackEditing(editingData.id, editingData.type)
                Broadcasts.broadcastFeedUpdated()
                return
            }
        }
        // Success or not-found clears the pending entry; a null response or any other failure
        // keeps it for a later resend.
        val responseMeWe = editingData.serverResponse
        if (responseMeWe != null && responseMeWe.isSuccessful()) {
            PendingDataStore.deleteWithType(editingData.id, editingData.pendingDataType)
            if (isResending) {
                editingData.processResponse(responseMeWe)
            }
        } else if (responseMeWe != null && responseMeWe.isNotFound) {
            PendingDataStore.deleteWithType(editingData.id, editingData.pendingDataType)
        }

        EditingService.untrackEditing(editingData.id, editingData.type)
        if (editingData.needUpdateFeed()) {
            Broadcasts.broadcastFeedUpdated()
        }
    }
}
