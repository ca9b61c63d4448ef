/*
 * Binds the gallery photo stream views, including the app's GalleryView and PhotoStreamInfoView,
 * for a Fragment and a View root. The Fragment set goes through view!!, so it throws when the
 * fragment has no view, while the View set searches under whatever receiver it is given.
 */
@file:JvmName("FragmentGalleryPhotoStreamKt")
package kotlinx.android.synthetic.main.fragment_gallery_photo_stream

import com.cyvovel.pro.R

// Views of layout fragment_gallery_photo_stream, looked up by id (as Kotlin Android Extensions did).

val android.support.v4.app.Fragment.root: android.widget.FrameLayout get() = view!!.findViewById(R.id.root)
/**
 * Typed as the app's GalleryView, so the layout must inflate that class under this id for the cast
 * to hold.
 */
val android.support.v4.app.Fragment.galleryView: com.cyvovel.ui.component.galleryview.GalleryView get() = view!!.findViewById(R.id.galleryView)
val android.support.v4.app.Fragment.topView: android.widget.LinearLayout get() = view!!.findViewById(R.id.topView)
val android.support.v4.app.Fragment.ivBack: android.widget.ImageView get() = view!!.findViewById(R.id.ivBack)
val android.support.v4.app.Fragment.positionLabel: android.widget.TextView get() = view!!.findViewById(R.id.positionLabel)
val android.support.v4.app.Fragment.thumbnailsLink: android.widget.TextView get() = view!!.findViewById(R.id.thumbnailsLink)
/**
 * Unlike GalleryView, infoView's class lives under com.cyvovel.component rather than
 * com.cyvovel.ui.component, and the cast targets that exact class.
 */
val android.support.v4.app.Fragment.infoView: com.cyvovel.component.photostream.gallery.PhotoStreamInfoView get() = view!!.findViewById(R.id.infoView)

val android.view.View.root: android.widget.FrameLayout get() = findViewById(R.id.root)
val android.view.View.galleryView: com.cyvovel.ui.component.galleryview.GalleryView get() = findViewById(R.id.galleryView)
val android.view.View.topView: android.widget.LinearLayout get() = findViewById(R.id.topView)
val android.view.View.ivBack: android.widget.ImageView get() = findViewById(R.id.ivBack)
val android.view.View.positionLabel: android.widget.TextView get() = findViewById(R.id.positionLabel)
val android.view.View.thumbnailsLink: android.widget.TextView get() = findViewById(R.id.thumbnailsLink)
val android.view.View.infoView: com.cyvovel.component.photostream.gallery.PhotoStreamInfoView get() = findViewById(R.id.infoView)
