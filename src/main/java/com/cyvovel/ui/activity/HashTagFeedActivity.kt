/*
 * Shows posts for one hashtag in a HashTagFeedFragment and gives that fragment a feed loader, an
 * empty view and a no-internet dialog. launch packs the hashtag, toolbar color, feed source as its
 * enum ordinal and an optional source id into the intent. onCreate restores all of these into
 * fields before adding the fragment.
 */
package com.cyvovel.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.cyvovel.common.android.setVisible
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.fragment.HashTagFeedFragment
import com.cyvovel.util.TeamColorHelper

import kotlinx.android.synthetic.main.activity_hashtag_feed.*

import unnamed.PostFeedLoader
import unnamed.PostListLoader
import unnamed.setColor

class HashTagFeedActivity : LegacyBaseActivity() {

  lateinit var hashTag : String
  lateinit var hashTagContext: PostFeedLoader.FeedSource
  private var hashTagContextId: String? = null
  private val noInternetDialog = NoInternetDialogFragment.create()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    hashTag = intent.getStringExtra("hashTag")
    // The source is restored by ordinal, and a missing extra falls back to CONTACTS. For example,
    // ordinal 1 becomes values()[1], so the enum order must be the same on both ends.
    hashTagContext = PostFeedLoader.FeedSource.values()[intent.getIntExtra("hashTagContext", PostFeedLoader.FeedSource.CONTACTS.ordinal)]

    // This may be null and is passed to the loader unchanged.
    hashTagContextId = intent.getStringExtra("hashTagContext_id")

    setContentView(R.layout.activity_hashtag_feed)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)

    noInternetDialog.retryAction = HashTagFeedRefresher(this)

    // Without a "color" extra the toolbar uses the team color.
    toolbar.setColor(intent.getIntExtra("color", TeamColorHelper.getTeamColor()))

    // A hashtag of "news" gives the title "#news".
    title = "#" + intent.getStringExtra("hashTag")
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(R.id.container, HashTagFeedFragment())
    transaction.commit()
  }

  fun setEmptyViewVisible(visible: Boolean) {
    tvListEmpty.setVisible(visible)
  }

  /**
   * Each call builds a new PostFeedLoader, and postListLoader's getter calls this on every read,
   * so two reads give two separate loaders.
   */
  fun createFeedModel(): PostListLoader {
    return PostFeedLoader(hashTagContext, hashTagContextId, hashTag)
  }

  fun showNoInternetDialog() {
    // The dialog is shown with an empty fragment tag.
    noInternetDialog.show(supportFragmentManager, "")
  }

  // What HashTagFeedFragment asks of its host.
  val postListLoader: PostListLoader
    get() = createFeedModel()

  fun showEmptyState(isEmpty: Boolean) = setEmptyViewVisible(isEmpty)

  companion object {

    fun launch(context: Context, hashTag: String, color : Int, hashTagContext: PostFeedLoader.FeedSource, hashTagContextId : String?) {
      val intent = Intent(context, HashTagFeedActivity::class.java)
      intent.putExtra("color", color)
      intent.putExtra("hashTag", hashTag)
      intent.putExtra("hashTagContext", hashTagContext.ordinal)
      intent.putExtra("hashTagContext_id", hashTagContextId)
      context.startActivity(intent)
    }
  }
}
