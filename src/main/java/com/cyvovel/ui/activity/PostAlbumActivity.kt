/*
 * Moves a post into an album the user picks. onCreate reads the post id and a group, event or page
 * id from the intent, then opens SelectAlbumActivity for a result under request code 527. Any
 * other result, including cancel, just finishes. After a pick, PostAlbumDelayedAction runs on the
 * IO scheduler with the album name. addPostToSelectedAlbum, reached through the companion's
 * addPostToAlbum, changes the post locally, broadcasts a feed update and finishes. It then calls
 * the album API and rolls the local change back if the call fails.
 */
package com.cyvovel.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.util.TeamColorHelper
import unnamed.AlbumApi
import unnamed.ApiResponse
import io.reactivex.Completable
import unnamed.PostDataSource
import io.reactivex.schedulers.Schedulers

class PostAlbumActivity : LegacyBaseActivity() {
    private var albumStore: PostDataSource? = null
    private var postId: String? = null
    private var groupId: String? = null
    private var eventId: String? = null
    private var pageId: String? = null

    private fun addPostToSelectedAlbum(selectedAlbum: String?) {
        // A post missing from the local store stops here with an error message, before any change
        // or API call.
        if (albumStore!!.getPostById(postId!!).isEmpty()) {
            showMessageResource(R.string.common_something_went_wrong, true)
            return
        }
        // The local album name changes and the screen finishes before the network call, so the
        // feed shows the move right away.
        albumStore!!.updatePostAlbumName(postId!!, selectedAlbum)
        Broadcasts.broadcastFeedUpdated()
        finish()
        val response: ApiResponse<*>
        // A page id wins over an event id, and an event id wins over a group id. For example, with
        // both pageId and eventId set, the page album API is used. onCreate picks the picker
        // extras in the same order.
        if (!TextUtils.isEmpty(pageId)) {
            response = AlbumApi.addPostToPageAlbum(pageId, selectedAlbum, postId)
        } else if (TextUtils.isEmpty(eventId)) {
            response = AlbumApi.addPostToAlbum(groupId, selectedAlbum, postId)
        } else {
            response = AlbumApi.addPostToEventAlbum(eventId, selectedAlbum, postId)
        }
        // On failure the album name is reset to null and the feed is broadcast again, which undoes
        // the earlier local update.
        if (!response.isSuccessful) {
            showInfoResource(R.string.feed_error_cannot_add_to_album)
            storePostLocally(postId!!)
        }
    }

    private fun storePostLocally(postId: String) {
        albumStore!!.updatePostAlbumName(postId, null)
        Broadcasts.broadcastFeedUpdated()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 527 goes on. The album name is null when data or its extra
        // is missing.
        if (requestCode == 527 && resultCode == Activity.RESULT_OK) {
            // The subscription is kept in disposables and runs on the IO scheduler.
            disposables.add(Completable.fromAction(PostAlbumDelayedAction(this, data?.getStringExtra("albumName")))
                .subscribeOn(Schedulers.io()).subscribe() )
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = App.context
        // The cast assumes the application context is App.
        val component = (context as App).component
        albumStore = component.postDataSource()
        groupId = intent.getStringExtra("groupId")
        postId = intent.getStringExtra("postId")
        eventId = intent.getStringExtra("eventId")
        pageId = intent.getStringExtra("pageId")
        // Falls back to the team color when the launcher set no groupColor.
        val groupColor = intent.getIntExtra("groupColor", TeamColorHelper.getTeamColor())
        // From here on, this local intent shadows the activity's intent inside onCreate.
        val intent = Intent(this, SelectAlbumActivity::class.java)
        intent.putExtra("groupColor", groupColor)
        if (!TextUtils.isEmpty(pageId)) {
            intent.putExtra("pageId", pageId)
        } else if (TextUtils.isEmpty(eventId)) {
            // Group posts pass a one-element list under groupIds. groupId must be set here, or the
            // !! throws.
            intent.putExtra("groupIds", ArrayList(
                listOf(groupId!!)))
        } else {
            intent.putExtra("eventId", eventId)
        }
        // 527 marks the album picker result handled in onActivityResult
        startActivityForResult(intent, 527)
    }

    /**
     * Each starter sets exactly one of eventId, groupId or pageId, which decides both the picker
     * extras and the album API used.
     */
    companion object PostAlbumLauncher {
        fun startFromEvent(postId: String, eventId: String, groupColor: Int, context: Context) {
            val i = Intent(context, PostAlbumActivity::class.java)
            i.putExtra("eventId", eventId)
            i.putExtra("postId", postId)
            i.putExtra("groupColor", groupColor)
            context.startActivity(i)
        }

        fun startFromGroup(postId: String, groupId: String, groupColor: Int, context: Context) {
            val i = Intent(context, PostAlbumActivity::class.java)
            i.putExtra("groupId", groupId)
            i.putExtra("postId", postId)
            i.putExtra("groupColor", groupColor)
            context.startActivity(i)
        }

        fun startFromPage(postId: String, pageId: String, groupColor: Int, context: Context) {
            val i = Intent(context, PostAlbumActivity::class.java)
            i.putExtra("pageId", pageId)
            i.putExtra("postId", postId)
            i.putExtra("groupColor", groupColor)
            context.startActivity(i)
        }

        @JvmStatic
        fun addPostToAlbum(activity: PostAlbumActivity, selectedAlbum: String?) {
            activity.addPostToSelectedAlbum(selectedAlbum)
        }
    }
}
