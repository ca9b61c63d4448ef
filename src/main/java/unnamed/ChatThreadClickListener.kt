package unnamed

import android.view.View
import com.cyvovel.application.DataManager
import com.cyvovel.model.entity.ChatThreadSearchData

/** A chat thread found by search opens at its newest message. */
internal class ChatThreadClickListener(private val binder: PostViewBinder, private val thread: ChatThreadSearchData) : View.OnClickListener {
    override fun onClick(view: View) {
        DataManager.create(binder.activity).postThreadById(thread.threadId)
    }
}
