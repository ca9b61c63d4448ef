/*
 * Sends edits and deletions of posts, comments, replies and chat messages in the background, and
 * resends those left pending. The companion's update and delete methods build an UpdatingData or
 * DeletingData and start the service with it as an extra. onStartCommand hands that data to an
 * EditingTask on the io scheduler. A resend loads every stored PendingData, rebuilds the
 * EditingData and starts the service only for ids not already in the per-type id sets. EditingTask
 * removes each id once it finishes.
 */
package com.cyvovel.ui.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.gson.Gson
import com.cyvovel.application.App
import com.cyvovel.model.entity.DeletingData
import com.cyvovel.model.entity.EditingData
import com.cyvovel.model.entity.PendingData
import com.cyvovel.model.entity.UpdatingData
import com.cyvovel.model.entity.editing.EditingDataType
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import unnamed.PendingDataStore

class EditingService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * A null intent or a missing extra does nothing, and START_NOT_STICKY keeps a killed service
     * from being recreated; stored pending data stays for a later resend.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getParcelableExtra<EditingData>("editing_data")?.let {
            // The resending flag defaults to false, so an intent without it is handled as a fresh
            // edit that is first stored as pending.
            submitEditing(it, intent.getBooleanExtra("resending", false))
        }

        return Service.START_NOT_STICKY
    }

    private fun submitEditing(editingData: EditingData, isResending: Boolean) {
        // The subscription is not kept, so the task cannot be disposed, and an error goes to
        // RxJava's global error handler.
        Completable.fromAction(EditingTask(isResending, editingData))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    companion object {
        // Ids of items whose edit is currently being sent, one set per data type
        private val pendingCommentIds: HashSet<String> = HashSet()
        private val pendingChatMessageIds: HashSet<String> = HashSet()
        /**
         * CHAT_MESSAGES ids are kept apart from CHAT_MESSAGE ids, so one id can be tracked once in
         * each set.
         */
        private val pendingChatMessagesIds: HashSet<String> = HashSet()
        private val pendingPostIds: HashSet<String> = HashSet()

        /**
         * Hands the work to ResendPendingTask on the io scheduler, so loading the store does not
         * run on the caller's thread.
         */
        fun resendAllPending() {
            Completable.fromAction(ResendPendingTask).subscribeOn(Schedulers.io()).subscribe()
        }

        /**
         * untrackEditing uses the same companion lock, and trackEditing and isTracked are reached
         * only from here. Checking and adding an id therefore cannot interleave with an
         * EditingTask removing one.
         */
        @Synchronized
        private fun resendPending() {
            val entities = PendingDataStore.loadAll()
            for (pendingData in entities) {
                // A stored entry whose type is neither UPDATE nor DELETE throws here and ends the
                // loop, so later entries are not resent in that pass.
                val editingData = toEditingData(pendingData)
                editingData.isResending = true
                // Example: two POST entries share an id; the first is tracked and started, and the
                // second is skipped because the id is now in pendingPostIds.
                if (!isTracked(pendingData.id, editingData.type)) {
                    resendEditing(editingData)
                }
            }
        }

        private fun resendEditing(editingData: EditingData) {
            // The id is tracked before the start, so a repeated resend skips it until EditingTask
            // untracks it.
            trackEditing(editingData.id, editingData.type)
            startEditingService(editingData, true)
        }

        private fun startEditingService(editingData: EditingData, isResending: Boolean) {
            val context = App.context
            val intent = Intent(context, EditingService::class.java)
            intent.putExtra("editing_data", editingData)
            intent.putExtra("resending", isResending)
            context.startService(intent)
        }

        private fun trackEditing(id: String, editingDataType: EditingDataType) {
            when (editingDataType) {
                EditingDataType.POST -> pendingPostIds.add(id)
                // Comments and replies share one set, so a comment and a reply with the same id
                // count as one tracked edit.
                EditingDataType.COMMENT, EditingDataType.REPLY -> pendingCommentIds.add(id)
                EditingDataType.CHAT_MESSAGES -> pendingChatMessagesIds.add(id)
                EditingDataType.CHAT_MESSAGE -> pendingChatMessageIds.add(id)
            }
        }

        @Synchronized
        internal fun untrackEditing(id: String, editingDataType: EditingDataType) {
            when (editingDataType) {
                EditingDataType.POST -> pendingPostIds.remove(id)
                EditingDataType.COMMENT, EditingDataType.REPLY -> pendingCommentIds.remove(id)
                EditingDataType.CHAT_MESSAGES -> pendingChatMessagesIds.remove(id)
                EditingDataType.CHAT_MESSAGE -> pendingChatMessageIds.remove(id)
            }
        }

        private fun isTracked(id: String, editingDataType: EditingDataType): Boolean {
            return when (editingDataType) {
                EditingDataType.POST -> pendingPostIds.contains(id)
                EditingDataType.COMMENT, EditingDataType.REPLY -> pendingCommentIds.contains(id)
                EditingDataType.CHAT_MESSAGES -> pendingChatMessagesIds.contains(id)
                EditingDataType.CHAT_MESSAGE -> pendingChatMessageIds.contains(id)
            }
        }

        private fun toEditingData(pendingData: PendingData): EditingData {
            // Gson rebuilds the concrete subclass chosen by dataType from the JSON that
            // EditingTask stored.
            when (pendingData.dataType) {
                PendingData.DataType.UPDATE -> {
                    return Gson().fromJson(pendingData.data, UpdatingData::class.java)
                }
                PendingData.DataType.DELETE -> {
                    return Gson().fromJson(pendingData.data, DeletingData::class.java)
                }
                else -> {
                    throw IllegalArgumentException("Pending data must have DELETE or UPDATE TYPE")
                }
            }
        }

        fun updatePost(id: String, groupId: String, text: String) {
            val updatingData = UpdatingData.createUpdatingPostObject(id, groupId, text)
            // Fresh edits pass false and are never tracked; EditingTask saves them as pending
            // before sending.
            startEditingService(updatingData, false)
        }

        fun updateComment(id: String, text: String) {
            val updatingData = UpdatingData.createUpdatingCommentObject(id, null, text)
            startEditingService(updatingData, false)
        }

        fun updateReply(id: String, text: String) {
            val updatingData = UpdatingData.createUpdatingReplyObject(id, null, text)
            startEditingService(updatingData, false)
        }

        fun deletePost(id: String, parentId: String, isPendingPost: Boolean) {
            val deletingData = DeletingData.createDeletingPostObject(id, parentId, isPendingPost)
            startEditingService(deletingData, false)
        }

        fun deletePrivatePost(id: String, parentId: String) {
            val deletingData = DeletingData.createDeletingPrivatePostObject(id, parentId)
            startEditingService(deletingData, false)
        }

        fun deletePagePost(id: String, parentId: String) {
            val deletingData = DeletingData.createDeletingPagePostObject(id, parentId)
            startEditingService(deletingData, false)
        }

        fun deletePostEvent(id: String, parentId: String, isPending: Boolean) {
            val deletingData = DeletingData.createDeletingPostEventObject(id, parentId, isPending)
            startEditingService(deletingData, false)
        }

        fun updateChatMessage(id: String, chatThreadId: String, text: String) {
            val updatingData = UpdatingData.createUpdatingChatObject(id, chatThreadId, text)
            startEditingService(updatingData, false)
        }

        fun resendPendingData() {
            // Runs on the caller's thread while holding the companion lock; resendAllPending is
            // the background form.
            resendPending()
        }
    }
}
