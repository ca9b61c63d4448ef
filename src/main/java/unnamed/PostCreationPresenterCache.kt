/*
 * Keeps post-creation presenters in a process-wide map keyed by the params' key, so a presenter
 * outlives the activity and view that first used it. The first request for a key builds a
 * presenter from the intent's extras and stores it. Later requests reattach the cached presenter
 * to the new view and a new action handler for the new activity. An entry stays until
 * removePresenter is called with its key.
 */
package unnamed

import com.cyvovel.component.postCreation.PostCreationActionHandler
import com.cyvovel.component.postCreation.PostCreationParams
import com.cyvovel.component.postCreation.PostCreationPresenter
import com.cyvovel.component.postCreation.PostCreationPresenter2
import com.cyvovel.component.postCreation.PostCreationView
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.base.BaseActivity

class PostCreationPresenterCache {

    companion object {
        /**
         * Lives in the companion object, so all callers share one map that lasts as long as the
         * process.
         */
        private val presenterCache: HashMap<String, PostCreationPresenter2> = HashMap()

        fun getOrCreatePresenter(params: PostCreationParams): PostCreationPresenter2 {
            // Presence is tested by key, so a new activity with the same key gets the earlier
            // presenter and its state rather than a fresh one.
            return if (presenterCache.containsKey(params.key)) {
                rebindPresenter(params.key, params.activity, params.view)
            } else {
                createPresenter(params)
            }
        }

        /**
         * Returns the removed presenter, or null when nothing was cached under the key.
         */
        fun removePresenter(key: String): PostCreationPresenter2? {
            return presenterCache.remove(key)
        }

        private fun createPresenter(params: PostCreationParams): PostCreationPresenter2 {
            val model = params.intent
            // When the intent has no "group" extra, the ContactsGroup singleton is used instead.
            val group = if (model.hasExtra("group") == true)
                model.getParcelableExtra<Group>("group")
            else ContactsGroup.getInstance ()
            // Each of these extras may be null when absent, and isLocal defaults to false.
            val eventTransient = model.getParcelableExtra<Event>("Event")
            val pageId = model.getStringExtra("pageId")
            val pageName = model.getStringExtra("pageName")
            val chatThreadId = model.getStringExtra("chatThreadId")
            val isLocal = model.getBooleanExtra("chat_thread_is_local", false)
            val view = params.view
            val interactor = PostCreationFactory.create(group, eventTransient, pageId, pageName)
            val provider = params.activity
            val handler = PostCreationActionHandler(provider)
            val presenter = PostCreationPresenter(view, interactor, handler, group, chatThreadId, isLocal)
            // The presenter is stored before it is returned, so the next request with this key
            // takes the rebind path.
            presenterCache[params.key] = presenter
            return presenter
        }

        // Reuses a cached presenter and attaches it to the new view and activity
        private fun rebindPresenter(
            key: String,
            activity: BaseActivity,
            view: PostCreationView
        ): PostCreationPresenter2 {
            // The !! holds only because getOrCreatePresenter checks containsKey first, so calling
            // this for an absent key throws.
            val presenter = presenterCache[key]!!
            presenter.setView(view)
            // A fresh handler is built around the new activity, so the cached presenter stops
            // acting through the old one.
            presenter.setActionListener(PostCreationActionHandler(activity))
            return presenter
        }
    }
}
