/*
 * Full-screen dialog for cropping an image to a fixed aspect ratio, which reports the path of the
 * cropped copy to a callback. show() puts the path and ratio into the arguments and sets the
 * callback. onViewCreated loads the image, and confirmCrop writes the result. A GIF plays in its
 * own ImageView while the crop view holds a blank bitmap of the same size, and it is re-encoded
 * frame by frame on an I/O thread. Background work is cleared with the view and disposed with the
 * fragment.
 */
package com.cyvovel.ui.dialog

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.isseiaoki.simplecropview.CropImageView
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.pro.R
import com.cyvovel.ui.camera.GifEncoder
import java.io.File
import java.util.concurrent.Callable
import kotlin.jvm.JvmStatic
import pl.droidsonroids.gif.GifDecoder
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.InputSource
import unnamed.MediaCacheUtils
import io.reactivex.disposables.CompositeDisposable
import unnamed.Logger
import unnamed.Md5Utils

class CropImageDialog : DialogFragment() {

    interface CropCallback {
        fun onCropped(filePath: String)
    }

    /**
     * Set only by show() and not kept in the arguments, so a dialog recreated without it (after
     * a rotation) closes instead of cropping.
     */
    internal lateinit var callback: (filePath: String) -> Unit
    private val disposables = CompositeDisposable()
    /**
     * ImagePathReader resolves the path on the first read, and later reads reuse that value.
     */
    private val filePathLazy = lazy(ImagePathReader(this))
    internal val filePath: String
        get() = filePathLazy.value

    private var gifDrawable: GifDrawable? = null

    // Views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Writes a GIF that holds the crop rectangle of every frame and returns its path, or an empty
     * string if anything throws. The crop view holds a blank bitmap sized like the GIF, so
     * actualCropRect is in GIF pixels and fits each decoded frame.
     */
    private fun encodeCroppedGif(): String {
        try {
            gifDrawable?.stop()
            // The file is named after the MD5 of the source file, so cropping the same source
            // again overwrites the same cache file.
            val outputDirPath = "${MediaCacheUtils.getCacheDirPath(context)}${File.separator}${Md5Utils.md5OfFile(File(filePath))}.gif"
            val gif = GifDecoder(InputSource.FileSource(filePath))
            var encoder: GifEncoder? = null
            var frame: Bitmap? = null
            try {
                encoder = GifEncoder(outputDirPath)
                val cropRect = (findCachedViewById(ViewIds.cropImageView) as CropImageView).actualCropRect
                // One bitmap the size of the GIF is reused for every frame, because seekToFrame
                // draws each frame into it.
                frame = Bitmap.createBitmap(gif.width, gif.height, Bitmap.Config.ARGB_8888)
                // r runs 0, 1, 2 for three frames, and zero frames give an empty range.
                for (r in 0..(gif.numberOfFrames - 1)) {
                    gif.seekToFrame(r, frame)
                    // Float edges are truncated: left 10.7 with width 99.6 gives x 10 and width
                    // 99.
                    val croppedFrame = Bitmap.createBitmap(
                            frame,
                            cropRect.left.toInt(),
                            cropRect.top.toInt(),
                            cropRect.width().toInt(),
                            cropRect.height().toInt()
                    )
                    // The flag is true only when createBitmap returned a bitmap other than frame.
                    encoder.addFrameRecycling(croppedFrame, frame != croppedFrame)
                }
                if (!frame.isRecycled) frame.recycle()
                encoder.finish()
                // Dropping the reference stops the finally block from finishing the encoder a
                // second time, and if anything throws earlier, the finally block still finishes
                // it.
                encoder = null
                return outputDirPath
            } finally {
                if (frame != null && !frame.isRecycled) frame.recycle()
                gif.recycle()
                encoder?.finish()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return ""
    }

    /**
     * Shows the progress bar, then crops. A GIF is encoded on an I/O thread, its result goes to
     * DialogResultConsumer on the main thread and errors go to DialogErrorLogger; the subscription
     * is held so that closing the view cancels it. Any other image is saved from the crop view's
     * bitmap on the calling thread, passed to the callback, and the dialog closes.
     */
    fun confirmCrop() {
        (findCachedViewById(ViewIds.progress) as ProgressBar).visibility = View.VISIBLE
        if (MediaCacheUtils.isGifPath(filePath)) {
            disposables.add(Single
                    .fromCallable(Callable { encodeCroppedGif() })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            DialogResultConsumer(this),
                            DialogErrorLogger
                    ))
        } else {
            callback(MediaCacheUtils.saveBitmap(context, (findCachedViewById(ViewIds.cropImageView) as CropImageView).croppedBitmap).path)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_image_crop, container, false).also {
            // With no path, or no callback to take the result, there is nothing to crop. The view
            // is still returned, but the dialog closes.
            if (filePath.isEmpty() || !::callback.isInitialized) {
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // clear() cancels pending work but, unlike dispose(), leaves the set usable for a
        // recreated view.
        disposables.clear()
        gifDrawable?.stop()
        gifDrawable?.recycle()
        gifDrawable = null
        super.onDestroyView()
        // Runs after super so that a recreated view never gets views from the destroyed hierarchy.
        clearFindViewByIdCache()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window.setBackgroundDrawable(
                    ColorDrawable(ContextCompat.getColor(
                            App.context,
                            R.color.stream_background
                    ))
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips all setup when there is no path or callback, matching the dismiss in onCreateView.
        if (filePath.isEmpty() || !::callback.isInitialized) {
            return
        }
        val rx = arguments!!.getInt("ratioX", 1)
        val ry = arguments!!.getInt("ratioY", 1)
        (findCachedViewById(ViewIds.cropImageView) as CropImageView).setCustomRatio(rx, ry)
        // A GIF is ready as soon as its drawable exists, so this branch hides the progress bar and
        // shows the crop button itself. A still image loads through CropBitmapLoader on an I/O
        // thread instead.
        if (MediaCacheUtils.isGifPath(filePath)) {
            try {
                val gif = GifDrawable(filePath)
                gif.start()
                gifDrawable = gif
                (findCachedViewById(ViewIds.gifContainer) as ImageView).setImageDrawable(gif)
                // Sized like the GIF so that the crop frame matches the animation shown in
                // gifContainer.
                val emptyBitmap = Bitmap.createBitmap(gif.intrinsicWidth, gif.intrinsicHeight, Bitmap.Config.ARGB_8888)
                (findCachedViewById(ViewIds.cropImageView) as CropImageView).setImageBitmap(emptyBitmap)
            } catch (e: Exception) {
                // A file that cannot be opened as a GIF closes the dialog.
                dismiss()
                return
            }
            (findCachedViewById(ViewIds.progress) as ProgressBar).visibility = View.GONE
            (findCachedViewById(ViewIds.fabCrop) as FloatingActionButton).show()
        } else {
            disposables.add(Single
                    .fromCallable(CropBitmapLoader(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CropBitmapConsumer(this), ErrorConsumer))
        }

        (findCachedViewById(ViewIds.ivBack) as ImageView).setOnClickListener { this.dismiss() }
        (findCachedViewById(ViewIds.fabCrop) as FloatingActionButton).setOnClickListener { confirmCrop() }
    }

    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    /**
     * Looks up ids in the fragment's current view and caches the results. It returns null,
     * uncached, while there is no view, and a null entry is looked up again on the next call.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        if (cached == null) {
            val root = this.view ?: return null
            cached = root.findViewById<View>(id)
            viewCache!![id] = cached
        }
        return cached
    }

    companion object {

        /**
         * Lets Java callers pass a CropCallback, which is wrapped in the lambda overload.
         */
        @JvmStatic
        fun show(fm: FragmentManager, filePath: String, rx: Int, ry: Int, listener: CropCallback) {
            show(fm, filePath, rx, ry) { filePath ->
                listener.onCropped(filePath)
            }
        }

        fun show(fm: FragmentManager, filePath: String, rx: Int, ry: Int, callback: (filePath: String) -> Unit) {
            val e = CropImageDialog()
            Bundle().apply {
                putString("imageUri", filePath)
                putInt("ratioX", rx)
                putInt("ratioY", ry)
                e.arguments = this
            }
            e.callback = callback
            e.show(fm, "")
        }
    }
}
