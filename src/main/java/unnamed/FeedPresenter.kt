/*
 * Loads feed posts off the main thread and hands them back on it. Each create method wraps a
 * callable in a Single, runs it on the io scheduler, and delivers the result on the main thread to
 * a FeedLoadConsumer tagged with its load type. The MORE and PULL streams log errors through
 * ThrowableTraceLogger, while the INIT and REFRESH streams pass no error consumer.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.cyvovel.util.PostsResult

import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.viewModel.ViewPost
import java.util.ArrayList

class FeedPresenter(
    emojiParser: EmojiParser,
    internal val onFeedLoaderListener: FeedContent,
    internal val feedFactory: PostListLoader) : DisposableSlots() {

  internal val postAdapter = FeedItemBuilder(emojiParser)

  internal var viewPosts: List<ViewPost> = ArrayList()
  internal var offset: Int = 0
  private var loading: Boolean = false
  internal var listener: Listener? = null

  init {
    // The loader's view mode is set once at construction, before any load runs.
    postAdapter.setMode(feedFactory.getFooter())
  }

  /** Stored posts (INIT). */
  override fun createFirst(): Disposable = Single.fromCallable(PostsLoadCallable(this))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(FeedLoadConsumer(this, PostsResult.LoadType.INIT))

  /** The next page (MORE). */
  override fun createThird(index: Int): Disposable = Single.fromCallable(FeedLoadCallable(this, index))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(FeedLoadConsumer(this, PostsResult.LoadType.MORE), Consumer { ThrowableTraceLogger(it) })

  /** The first page from the network (PULL). */
  override fun createSecond(): Disposable = Single.fromCallable(FeedLoadCallable2(this))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(FeedLoadConsumer(this, PostsResult.LoadType.PULL), Consumer { ThrowableTraceLogger(it) })

  /** The stored posts again (REFRESH). */
  override fun createFourth(): Disposable = Single.fromCallable(PostLoadCallable(this))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(FeedLoadConsumer(this, PostsResult.LoadType.REFRESH))

  fun setListener(listener: Listener?) {
    this.listener = listener
  }

  fun getListener(): Listener? {
    return listener
  }

  /**
   * Only cancels the loader; posts, offset and the listener are left as they are.
   */
  fun reset() {
    feedFactory.cancel()
  }

  /**
   * Sets each post's localCreatedAt. When local is true and the post has comments, it uses the
   * createdAt of the last comment in the list, or the post's createdAt if that is null; otherwise
   * it uses the post's createdAt. For example, with local=true, comments listed with createdAt 10
   * then 20 and the post at 5, the result is 20; with no comments or local=false, it is 5.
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
