/*
 * Turns the result of a media pick or a share intent into a stream of media entries, each sized
 * before it is emitted. Subscribing creates a MediaEmitter, hands it to the observer, then runs
 * dispatchIntent synchronously, which branches first on the request code and then on the intent
 * action. Each entry gets a thumbnail size from a scaled, EXIF-rotated decode, and images also get
 * their bounds and MIME type from a header-only decode. Every path ends in a call to complete, or
 * to error when an exception is thrown, and the emitter drops all calls once the observer has
 * disposed it.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.media.ExifInterface
import android.net.Uri
import android.text.TextUtils
import com.cyvovel.model.entity.mediaPicker.ImageSize
import com.cyvovel.model.entity.mediaPicker.MediaType
import com.cyvovel.model.entity.mediaPicker.entries.AbstractMedia
import com.cyvovel.model.entity.mediaPicker.entries.DocumentEntry
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.model.entity.mediaPicker.entries.VideoEntry
import com.cyvovel.ui.component.filters.FilterInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException

/** Observable that emits entries from picks up from media picker. */
class MediaPickerObservable : Observable<MediaEntry?> {
    /**
     * Selects the branch in dispatchIntent; a code that matches no case goes straight to the
     * intent action checks.
     */
    private val requestCode: Int
    /**
     * Camera photo location, read by the taken-photo case and by the video case when there is no
     * intent.
     */
    private val photoPath: String?
    lateinit var disposable: MediaEmitter
    /**
     * Used only to resolve content URIs into file paths.
     */
    private val context: Context
    /**
     * Null for a camera result; then only the request-code case can emit, and the action checks
     * complete right after it.
     */
    private val intent: Intent?
    private val filter: FilterInfo?
    private val maxSize: Int

    /**
     * Constructs observable based on data obtain from media picker.
     *
     * @param context context.
     * @param requestCode code of activity we got result from.
     * @param intent intent data.
     * @param photoPath if pick was made using camera, then photo path can be set to avoid reading it from intent.
     * @param filterInfo edit session applied to a taken photo.
     * @param maxSize size the image is decoded to when computing a thumbnail size.
     */
    constructor(
        context: Context,
        requestCode: Int,
        intent: Intent?,
        photoPath: String?,
        filterInfo: FilterInfo?,
        maxSize: Int,
    ) {
        this.requestCode = requestCode
        this.photoPath = photoPath
        this.context = context
        this.intent = intent
        this.filter = filterInfo
        this.maxSize = maxSize
    }

    /**
     * Decodes through BitmapUtils.decodeScaled with maxSize as both bounds, applies the EXIF
     * rotation and measures the result, so the size matches the upright image; for example an 800
     * by 600 decode tagged ROTATE_90 yields Point(600, 800). Any exception thrown while decoding
     * or rotating returns the fixed fallback point instead.
     */
    private fun computeThumbnailSize(imagePath: String?): Point {
        return try {
            val bitmap = BitmapUtils.decodeScaled(imagePath, maxSize, maxSize)
            val result = applyExifRotation(bitmap, imagePath)
            val point = Point(result.width, result.height)
            result.recycle()
            bitmap.recycle()
            point
        } catch (e: Exception) {
            Point(101, 101)
        }
    }

    /**
     * An unreadable file is logged and the input bitmap is returned as it is. Tags other than 90,
     * 180 and 270 map to 0 degrees, so a NORMAL tag still goes through createBitmap with a zero
     * rotation, while only UNDEFINED skips it.
     */
    private fun applyExifRotation(bitmap: Bitmap, path: String?): Bitmap {
        val ei: ExifInterface = try {
            ExifInterface(path)
        } catch (e: IOException) {
            Logger.e(e)
            return bitmap
        }
        val exifOrientation =
            ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val degrees = orientationToDegrees(exifOrientation)
        val matrix = Matrix()
        var updated = bitmap
        if (exifOrientation != ExifInterface.ORIENTATION_UNDEFINED) {
            matrix.postRotate(degrees.toFloat())
            updated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return updated
    }

    /**
     * Any tag other than the three rotation tags, including flip and transpose tags, falls through
     * to 0.
     */
    private fun orientationToDegrees(exifOrientation: Int): Int {
        var degrees = 0
        when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> degrees = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> degrees = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> degrees = 270
            else -> {}
        }
        return degrees
    }

    /**
     * Reads only the file header through inJustDecodeBounds, so no pixels are allocated, yet
     * outWidth, outHeight and outMimeType are filled. A 4000 by 3000 file tagged ROTATE_270 is
     * stored as ImageSize(3000, 4000, index), where index comes from the edit session, or is 0
     * without one. The entry must not be null.
     */
    private fun applyImageInfo(entry: MediaEntry?, filterInfo: FilterInfo?, path: String?) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var w = options.outWidth
        var h = options.outHeight
        try {
            val ei = ExifInterface(path)
            val orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            // Extra operation required here, to determine image orientation, and set flipped
            // thumbnail accordingly
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                orientation == ExifInterface.ORIENTATION_ROTATE_270
            ) {
                val tmp = h
                h = w
                w = tmp
            }
        } catch (e: IOException) {
            Logger.e(e)
        }
        var index = 0
        if (filterInfo != null) index = filterInfo.index
        entry!!.setSize(ImageSize(w, h, index))
        entry.setMimeType(options.outMimeType)
    }

    /**
     * The single-item and multiple-item picker cases complete and return; the other request-code
     * cases fall through to the share-intent checks, which complete on every path.
     */
    private fun dispatchIntent() {
        try {
            when (requestCode) {
                517 -> {
                    // Case when image(s) was obtain.
                    if (intent != null) {
                        // A single item takes precedence, and the list is used only when no single
                        // item is present.
                        val mediaEntries = intent.getParcelableArrayListExtra<MediaEntry>(
                            "selectedMediaList"
                        )
                        val mediaEntry = intent.getParcelableExtra<MediaEntry>(
                            "selectedMediaItem"
                        )
                        // case when we handle only one media item
                        if (mediaEntry != null) {
                            val imagePath = mediaEntry.actualPath
                            // Videos get only a thumbnail size; every other type also gets bounds
                            // and MIME type from applyImageInfo.
                            if (mediaEntry.getType() === MediaType.VIDEO) {
                                mediaEntry.setThumbnailSize(computeThumbnailSize(imagePath))
                            } else {
                                mediaEntry.setThumbnailSize(computeThumbnailSize(imagePath))
                                applyImageInfo(mediaEntry, mediaEntry.getEditSession(), imagePath)
                            }
                            disposable.next(mediaEntry)
                            disposable.complete()
                            return
                        }
                        // case when we handle multiple media
                        if (mediaEntries != null && !mediaEntries.isEmpty()) {
                            var imagePath: String?
                            for (entry: MediaEntry in mediaEntries) {
                                imagePath = entry.actualPath
                                entry.setThumbnailSize(computeThumbnailSize(imagePath))
                                applyImageInfo(entry, entry.getEditSession(), imagePath)
                                disposable.next(entry)
                            }
                            disposable.complete()
                            return
                        }
                    }
                }
                518 -> {
                    // Case when video was obtained.
                    val path = if (intent != null) UriPathResolver.resolve(
                        context,
                        intent.data
                    ) else photoPath
                    // The path comes from the intent's data URI when there is an intent, otherwise
                    // from photoPath.
                    val videoEntry: AbstractMedia = VideoEntry(path)
                    videoEntry.setThumbnailSize(computeThumbnailSize(path))
                    disposable.next(videoEntry)
                }
                519 -> {
                    // Case when photo was taken.
                    val imageEntry: AbstractMedia = ImageEntry(photoPath)
                    imageEntry.setPath(photoPath)
                    imageEntry.setThumbnailSize(computeThumbnailSize(photoPath))
                    // The camera edit session is attached so that its index ends up in the
                    // ImageSize built below.
                    imageEntry.setEditSession(filter)
                    applyImageInfo(imageEntry, filter, photoPath)
                    disposable.next(imageEntry)
                }
                544 -> {
                    // Case when document was obtained.
                    if (intent != null) {
                        val uri = intent.data
                        // This overload also receives the emitter; a null path emits nothing, and
                        // control moves on to completion.
                        val path = UriPathResolver.resolve(
                            context,
                            uri,
                            disposable
                        )
                        if (path != null) disposable.next(DocumentEntry(path))
                    }
                }
            }
            // No intent or no action ends the stream here, after anything the request-code cases
            // emitted.
            val action = intent?.action
            if (intent == null || action == null) {
                disposable.complete()
                return
            }
            if (Intent.ACTION_SEND_MULTIPLE == action) {
                // The URI list is required here; a missing extra throws and ends in the error
                // path.
                val uris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                if (IntentTypes.isImage(intent)) {
                    val length = uris!!.size
                    for (i in 0 until length) {
                        // At most 30 shared images are taken.
                        if (i == 30) {
                            break
                        }
                        //Do not permit video on multiple image option
                        val uri = uris[i]
                        // Matched on the URI text, so a video URI whose string lacks this marker
                        // is still treated as an image.
                        if (uri.toString().contains("video/")) {
                            continue
                        }
                        val path = UriPathResolver.resolve(context, uri)
                        // Unresolvable URIs are skipped without ending the stream.
                        if (!TextUtils.isEmpty(path)) {
                            val imageEntry: AbstractMedia = ImageEntry(path)
                            imageEntry.setThumbnailSize(computeThumbnailSize(path))
                            applyImageInfo(
                                imageEntry,
                                imageEntry.getEditSession(), path
                            )
                            disposable.next(imageEntry)
                        }
                    }
                    disposable.complete()
                    return
                } else if (IntentTypes.isVideo(intent)) {
                    // Only the first shared video is used, and any further URIs are ignored.
                    val path = UriPathResolver.resolve(context, uris!![0])
                    val videoEntry: AbstractMedia = VideoEntry(path)
                    videoEntry.setThumbnailSize(computeThumbnailSize(path))
                    disposable.next(videoEntry)
                }
                // Shares that are neither images nor videos emit nothing and just complete.
                disposable.complete()
                return
            }
            // Only single shares remain past this point; any other action emits nothing.
            if (Intent.ACTION_SEND != action) {
                disposable.complete()
                return
            }
            val extras = intent.extras
            // A missing extras bundle, or a stream value that is absent or not a Uri, throws and
            // reaches the catch block.
            val uri = extras!![Intent.EXTRA_STREAM] as Uri
            if (IntentTypes.isImage(intent)) {
                val path = UriPathResolver.resolve(context, uri)
                // An unresolved image path completes the stream without emitting.
                if (TextUtils.isEmpty(path)) {
                    disposable.complete()
                    return
                }
                val imageEntry: AbstractMedia = ImageEntry(path)
                imageEntry.setThumbnailSize(computeThumbnailSize(path))
                applyImageInfo(imageEntry, imageEntry.getEditSession(), path)
                disposable.next(imageEntry)
                disposable.complete()
                return
            } else if (IntentTypes.isVideo(intent)) {
                val path = UriPathResolver.resolve(context, uri, disposable)
                if (!TextUtils.isEmpty(path)) {
                    val videoEntry: AbstractMedia = VideoEntry(path!!)
                    videoEntry.setThumbnailSize(computeThumbnailSize(path))
                    disposable.next(videoEntry)
                }
                disposable.complete()
                return
            } else if (IntentTypes.isText(intent)) {
                val path = UriPathResolver.resolve(context, uri)
                if (!TextUtils.isEmpty(path)) {
                    disposable.next(DocumentEntry(path!!))
                }
            }
            // Reached by the text case and by any type that none of the branches match.
            disposable.complete()
        } catch (e: Exception) {
            // Any failure is logged with the request code and photo path, then passed to the
            // observer as an error; the emitter suppresses the completion call that follows.
            Logger.e(
                e,
                "Error while processing media. requestCode - " + requestCode + ", photoPath - " + photoPath
            )
            disposable.error(e)
            disposable.complete()
        }
    }

    /**
     * Each subscription gets a fresh emitter, stored in the shared field that dispatchIntent
     * reads. onSubscribe runs before dispatchIntent so that the observer can dispose before
     * anything is emitted, and all the work then runs on the subscribing thread.
     */
    override fun subscribeActual(observer: Observer<in MediaEntry?>) {
        disposable = MediaEmitter(observer)
        observer.onSubscribe(disposable)
        dispatchIntent()
    }

    /**
     * Forwards media entries, errors and completion to the observer until it is disposed.
     */
    class MediaEmitter(private val observer: Observer<in MediaEntry?>) : Disposable {
        /**
         * Set by dispose or by the first error; complete leaves it unchanged.
         */
        private var disposed = false
        override fun isDisposed(): Boolean {
            return disposed
        }

        /**
         * Completes emission.
         */
        fun complete() {
            if (!disposed) {
                observer.onComplete()
            }
        }

        override fun dispose() {
            disposed = true
        }

        /**
         * Marks the emitter disposed before calling onError, so at most one error reaches the
         * observer, and no later next or complete does.
         */
        fun error(t: Throwable) {
            if (!disposed) {
                disposed = true
                observer.onError(t)
            }
        }

        fun next(mediaEntry: MediaEntry) {
            if (!disposed) {
                observer.onNext(
                    mediaEntry
                )
            }
        }
    }
}
