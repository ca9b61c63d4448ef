package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.viewModel.ViewPost
import java.util.ArrayList

class FeedPresenter(
    emojiParser: EmojiParser,
    private val onFeedLoaderListener: OnFeedLoaderListener,
    private val feedFactory: PostListLoader) : DisposableSlots() {

  private val postAdapter = FeedItemBuilder(emojiParser)

  private var viewPosts: List<ViewPost> = ArrayList()
  private var offset: Int = 0
  private var loading: Boolean = false
  private var listener: Listener? = null

  init {
    // Footer views are built once at construction, before any load runs.
    postAdapter.buildPostViews(feedFactory.getFooter())
  }

  override fun createFirst() = Single.fromCallable(PostsLoadCallable(this))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(InitialLoadConsumer(this))

  override fun createSecond(i: Int) = Single.fromCallable(FeedLoadCallable(this, i))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(FeedLoadConsumer(this))

  override fun createThird() = Single.fromCallable(FeedLoadCallable2(this))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(FeedLoadConsumer2(this), ThrowableTraceLogger)

  override fun createFourth() = Single.fromCallable(PostLoadCallable(this))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(ErrorHandlingConsumer3(this))

  fun setListener(listener: Listener?) {
    this.listener = listener
  }

  fun getListener(): Listener? {
    return listener
  }

  /**
   * Only cancels the loader; offset, loading and cached posts keep their values.
   */
  fun reset() {
    feedFactory.cancel()
  }

  /**
   * Local posts with comments take the last comment's createdAt, falling back to the post's own.
   * Null or empty comment lists use the post's createdAt. For example, a local post with comments
   * at 100 and 250 gets 250.
   */
  fun updateLocalCreatedAt(posts: List<NetworkPost>, local: Boolean) = posts.forEach {
    it.localCreatedAt = when {
      local && ((it.comments?.feed?.size ?: 0) > 0) -> it.comments?.feed?.last()?.createdAt ?: it.createdAt
      else -> it.createdAt
    }
  }

  interface Listener {

    fun onPostsLoaded(posts: List<ViewPost>)
  }
}
