/*
 * Receives the thread made by ChatCreatingActivity's creation step and ends that flow on the
 * activity's screen.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.application.DataManager
import com.cyvovel.sqlite.model.ChatThread
import unnamed.ValueConsumer

/**
 * Hides the progress view, opens the created thread and closes the activity.
 */
internal class ChatCreatedConsumer(private val activity: ChatCreatingActivity) : ValueConsumer<ChatThread> {
    override fun accept(chatThread: ChatThread?) {
        activity.findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE

        val dataManager = DataManager.create(activity)
        // The `!!` makes a null thread throw here, before finish runs.
        dataManager.postThread(chatThread!!)
        activity.finish()
    }
}
