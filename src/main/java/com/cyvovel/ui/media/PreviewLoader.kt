/*
 * On receiving the saved chat message, decodes the GIF file, attaches a PreviewLoopListener that
 * reacts to finished loops, and shows the drawable in the preview image view. Non-secret threads
 * also have the message queued for upload first.
 */
package com.cyvovel.ui.media

import android.view.View
import android.widget.ImageView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.chat.MessageData
import com.cyvovel.sqlite.model.ChatMessage
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.io.IOException
import io.reactivex.functions.Consumer
import unnamed.Logger

internal class PreviewLoader(

        internal val owner: PreviewDialog, internal val file: File, internal val data: MessageData

) : Consumer<ChatMessage> {
    override fun accept(chatMessage: ChatMessage) {
        // Secret threads skip enqueueUpload before playback.
        if (!owner.chatThread.isSecret) {
            owner.enqueueUpload(chatMessage, false)
        }
        try {
            val drawable = GifDrawable(file)
            drawable.addAnimationListener(PreviewLoopListener(this, drawable, chatMessage))
            owner.findViewById<ImageView>(ViewIds.content_preview).setImageDrawable(drawable)
            owner.findViewById<ImageView>(ViewIds.content_preview).visibility = View.VISIBLE
        } catch (e1: IOException) {
            Logger.logException(e1)
        }

    }
}
