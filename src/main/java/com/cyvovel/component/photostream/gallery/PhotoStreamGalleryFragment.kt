/*
 * Full-screen Android fragment that shows a photo stream gallery and serves as the GalleryView2
 * its presenter works with. In onActivityCreated it gets a PhotoStreamMediaView from the host
 * activity's component and asks it to show the photo whose id is in the arguments. The
 * GalleryView2 overrides below are the entry points that update the screen. showImage must run
 * before any call that touches galleryAdapter, because the adapter is only created there. Click
 * streams from the info panel and buttons are held in clickSubscriptions, which is cleared on each
 * showImage and on view teardown and disposed in onDestroy.
 */
package com.cyvovel.component.photostream.gallery

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.cyvovel.common.android.setVisible
import com.cyvovel.component.photostream.GalleryView2
import com.cyvovel.component.photostream.PhotoStreamActivity
import com.cyvovel.component.photostream.PhotoStreamMediaView
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.galleryview.GalleryPageAdapter
import com.cyvovel.ui.component.galleryview.PositionObservable
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView
import kotlinx.android.synthetic.main.fragment_gallery_photo_stream.*
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import unnamed.DisposableFragment
import io.reactivex.Observable
import unnamed.PhotoStreamGalleryFactory
import unnamed.ScreenUtils
import com.jakewharton.rxbinding2.view.RxView

class PhotoStreamGalleryFragment : DisposableFragment(), GalleryView2 {

  /**
   * Assigned in onActivityCreated. Calling goBack or loadInitialItem before that throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var presenter: PhotoStreamMediaView
  /**
   * Built on first access. onActivityCreated reads its imageBitmap as the initial image before the
   * gallery adapter exists.
   */
  private val imageViewAnimationPlaceHolder: ClippingImageView by lazy(ClippingImageViewFactory(this))
  private val clickSubscriptions: CompositeDisposable by lazy(CompositeDisposableFactory)
  /**
   * Assigned only in showImage. showItems, clearSelection and the mapping in observeSelection all
   * need showImage to have run first.
   */
  internal lateinit var galleryAdapter: GalleryPageAdapter
  private val background: ColorDrawable by lazy(StreamBackgroundFactory(this))

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_gallery_photo_stream, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    view?.background = background
    // The cast throws if the host activity is not a PhotoStreamActivity.
    presenter = (activity as PhotoStreamActivity).photoStreamComponent.providePresenter(PhotoStreamGalleryFactory(this))
      .getPhotoStream()

    // Without arguments the activity is finished instead of loading a photo, and setupSystemUi
    // still runs afterwards.
    arguments?.let {
      loadInitialItem(it.getString("id"), imageViewAnimationPlaceHolder.imageBitmap)
    } ?: activity?.finish()

    setupSystemUi()
  }

  override fun onDestroy() {
    // Disposed only here. onDestroyView merely clears the container, because a disposed
    // CompositeDisposable would at once dispose anything added later by a recreated view.
    clickSubscriptions.dispose()
    super.onDestroy()
  }

  override fun onDestroyView() {
    // The presenter is destroyed with each view, and the next onActivityCreated obtains a new one.
    presenter.destroy()
    clickSubscriptions.clear()
    super.onDestroyView()
  }

  private fun setupSystemUi() {
    // Lays content out behind the status and navigation bars. The two listeners then pad topView
    // down by the top inset and infoView up by the bottom inset, so both stay clear of the bars
    // while passing the insets on unchanged.
    root.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    topView.setOnApplyWindowInsetsListener { t, insets ->
      t.setPadding(t.paddingLeft, insets.systemWindowInsetTop,
        t.paddingRight, t.paddingBottom)
      insets
    }
    infoView.setOnApplyWindowInsetsListener { t, insets ->
      t.setPadding(t.paddingLeft, t.paddingTop,
        t.paddingRight, insets.systemWindowInsetBottom)
      insets
    }
  }

  override fun makeGalleryVisible() {
    galleryView.visibility = View.VISIBLE
  }

  /**
   * Each call wraps galleryView in a new PositionObservable, so every stream built from it listens
   * on its own.
   */
  private fun itemChangedObservable(): PositionObservable {
    return PositionObservable(galleryView)
  }

  override fun observeSelection(): Observable<PhotoStreamImageModel> {
    return itemChangedObservable()
      .map(galleryAdapter::itemAt)
  }

  /**
   * Completes on the first item change that passes AtMostOnePredicate. take(1) stops listening
   * after that change.
   */
  override fun observeLoading(): Completable {
    return itemChangedObservable()
      .filter(AtMostOnePredicate)
      .take(1)
      .ignoreElements()
  }

  /**
   * Completes on the first position change that passes RemainingCountPredicate, which is built
   * around this fragment.
   */
  override fun observeScroll(): Completable {
    return itemChangedObservable()
      .filter(RemainingCountPredicate(this))
      .take(1)
      .ignoreElements()
  }

  fun goBack() {
    presenter.goBack()
  }

  fun isGalleryAttached(): Boolean {
    // galleryView is a synthetic view lookup, so it is null while the fragment has no inflated
    // view.
    return galleryView != null
  }

  /**
   * While loading, the activity goes full screen and both overlay panels fade to alpha 0, ending
   * INVISIBLE. When loading ends, the panels are first set to alpha 0 and VISIBLE so that the fade
   * up to 1 can be seen.
   */
  override fun setLoading(isLoading: Boolean) {
    activity?.run {
      ScreenUtils.setFullscreen(this, isLoading)
    }
    val alpha = if (isLoading) 0f else 1f
    val visibility = if (isLoading) View.INVISIBLE else View.VISIBLE

    if (!isLoading) {
      topView?.alpha = 0f
      infoView?.alpha = 0f

      topView?.visibility = View.VISIBLE
      infoView?.visibility = View.VISIBLE
    }

    topView?.animate()?.alpha(alpha)
      ?.setInterpolator(DecelerateInterpolator())
      ?.setDuration(ScreenUtils.getWidth200().toLong())
      ?.withEndAction { topView?.visibility = visibility }?.start()
    infoView?.animate()?.alpha(alpha)
      ?.setInterpolator(DecelerateInterpolator())
      ?.setDuration(ScreenUtils.getWidth200().toLong())
      ?.withEndAction { infoView?.visibility = visibility }
      ?.start()
  }

  fun loadInitialItem(initialItemId: String, initialItemImage: Bitmap?) {
    presenter.showPhoto(initialItemId, initialItemImage)
  }

  /**
   * Resets the gallery to a single empty item that carries the initial id and image at position 0.
   * A later showItems call replaces this list through setItems.
   */
  override fun showImage(initialItemId: String, initialItemImage: Bitmap?, visible: Boolean) {
    galleryAdapter = GalleryPageAdapter(galleryView, initialItemImage)
    galleryAdapter.setItems(listOf(GalleryItem.Builder().apply { setId(initialItemId); setEmpty(true) }.build()), 0)
    galleryAdapter.currentId = initialItemId
    galleryView.setAdapter(galleryAdapter)
    galleryView.setPosition(0)
    thumbnailsLink.setVisible(visible)

    galleryView.setOnClickListener(InfoToggleClickListener(this))
    galleryView.setDismissListener(GalleryAlphaListener(this, initialItemId))

    // Cleared first so that repeated showImage calls do not leave earlier click subscriptions
    // running next to the new ones.
    clickSubscriptions.clear()
    clickSubscriptions.addAll(
      infoView.commentClicks().subscribe(OpenItemConsumer(this),
        ValueConsumerWrapper(ErrorLogReference2)),
      infoView.downloadClicks().subscribe(DownloadConsumer(this),
        ValueConsumerWrapper(ThrowableLogReference)),
      infoView.ownerNameClicks().subscribe(OpenOwnerConsumer(this),
        ValueConsumerWrapper(CrashLogFunction)),
      RxView.clicks(thumbnailsLink).subscribe(OpenGridConsumer(this),
        ValueConsumerWrapper(ErrorLogFunction)),
      infoView.voteClicks().subscribe(VoteConsumer(this),
        ValueConsumerWrapper(CrashLogFunction)),
      RxView.clicks(ivBack).subscribe(DismissConsumer(this),
        ValueConsumerWrapper(ThrowableLogReference))
    )
  }

  /**
   * Shows the placeholder image view, hands it to galleryView.applyZoomTo, and then removes the
   * gallery with GONE. makeGalleryVisible brings the gallery back.
   */
  override fun showProgress() {
    imageViewAnimationPlaceHolder.visibility = View.VISIBLE
    galleryView.applyZoomTo(imageViewAnimationPlaceHolder)
    galleryView.visibility = View.GONE
  }

  override fun showItems(items: List<PhotoStreamImageModel>, selectedIndex: Int) {
    galleryAdapter.setItems(items, selectedIndex)
  }

  override fun showGalleryItem(item: PhotoStreamImageModel) {
    infoView.bindItem(item)
  }

  override fun clearSelection() {
    galleryAdapter.placeholder = true
    galleryView.scheduleReset()
  }

  override fun showPoll() {
    infoView.showPoll()
  }

  override fun showOfflineMessage() {
    (activity as BaseActivity?)?.showInfoResource(R.string.common_app_offline)
  }

  override fun setProgress(current: Int, total: Int) {
    // For current 3 and total 12 the label reads "3 / 12".
    positionLabel.text = String.format("%d / %d", current, total)
  }

  override fun error() {
    (activity as BaseActivity?)?.showGenericErrorMessage(true)
  }
}
