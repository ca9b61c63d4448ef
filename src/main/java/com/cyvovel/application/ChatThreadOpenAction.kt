/*
 * Parcelable action that opens a chat thread. open asks ChatThreadActions to load the thread and
 * hands it a ChatThreadOpenCallback bound to this action and the activity, which finishes the
 * work. The action's four fields go into a Parcel and are rebuilt by Creator, so the action can be
 * passed between Android components.
 */
package com.cyvovel.application

import android.os.Parcel
import android.os.Parcelable
import com.cyvovel.ui.base.BaseActivity
import unnamed.ChatThreadActions

class ChatThreadOpenAction(
        private val chatThreadId: String,
        val chatMessageId: String?,
        private val secret: Boolean,
        val shouldShowPeopleWhoAddedEmoji: Boolean
) : LoadableAction() {

    override fun open(activity: BaseActivity) {
        ChatThreadActions.loadAndOpenChatThread(activity, this.chatThreadId, this.secret, true, ChatThreadOpenCallback(this, activity))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel. Booleans are stored as 1
     * or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.chatThreadId)
        dest.writeString(this.chatMessageId)
        dest.writeInt(if (this.secret) 1 else 0)
        dest.writeInt(if (this.shouldShowPeopleWhoAddedEmoji) 1 else 0)
    }

    class Creator : Parcelable.Creator<ChatThreadOpenAction> {
        override fun createFromParcel(source: Parcel): ChatThreadOpenAction {
            // chatThreadId must have been written as non-null, or the !! throws. Any nonzero int
            // reads back as true.
            return ChatThreadOpenAction(
                    source.readString()!!,
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChatThreadOpenAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatThreadOpenAction> = Creator()
    }
}
