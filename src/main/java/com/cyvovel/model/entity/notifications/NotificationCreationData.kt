/*
 * Bundles one notification's channel, id, intent, text, title, picture and sound flag, plus an
 * optional builder processor.
 */
package com.cyvovel.model.entity.notifications

import android.content.Intent

class NotificationCreationData(
    val channelId: String,
    val id: Int,
    val intent: Intent,
    val text: String,
    val title: String,
    var pictureUrl: Any?,
    val noSound: Boolean
) {

    var processor: NotificationBuilderProcessor? = null

    /**
     * Sets the processor and returns this, so the call can be chained right after the constructor.
     */
    fun processor(processor: NotificationBuilderProcessor): NotificationCreationData {
        this.processor = processor
        return this
    }
}
