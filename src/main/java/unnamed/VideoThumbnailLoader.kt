/*
 * Plugs video thumbnails into Glide. The factory builds a loader for ApiUrl models, and each load
 * pairs a cache key from the model with a fetcher. The fetcher reads the video at the model's url
 * with request headers, grabs a frame and hands Glide a JPEG stream held in memory.
 */
package unnamed

import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.data.DataFetcher

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Thumbnail loader for video gallery items.
 * Loads video thumbnail by url.
 */
class VideoThumbnailLoader(concreteLoader: ModelLoader<GlideUrl, InputStream>) : BaseUrlLoader<ApiUrl>(concreteLoader) {

    /**
     * Width, height and options are ignored, and every request gets a fresh fetcher keyed by
     * CacheKeySignature(model).
     */
    override fun buildLoadData(model: ApiUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? =
            ModelLoader.LoadData(CacheKeySignature(model), ThumbnailFetcher(model))

    /**
     * Factory to build loader for [ApiUrl]
     * @see ApiUrl class
     */
    class Factory : ModelLoaderFactory<ApiUrl, InputStream> {

        // The GlideUrl-to-InputStream loader from the multi-factory becomes the base class's
        // concrete loader.
        override fun build(multiFactory: MultiModelLoaderFactory) = VideoThumbnailLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))

        override fun teardown() { /* do nothing */
        }

    }

    /**
     * Fetcher that captures frame for its data
     */
    class ThumbnailFetcher(private val model: ApiUrl) : DataFetcher<InputStream> {

        /**
         * Written by cancel() and read on the loading thread; volatile keeps the write visible
         * across threads.
         */
        @Volatile
        private var cancelled = false
        /**
         * Kept so that cleanup() can close the stream passed to onDataReady.
         */
        private var stream: InputStream? = null

        /**
         * Once cancel has been called, each check returns without invoking either callback, while
         * finally still releases the retriever.
         */
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(model.url, BaseUrlLoader.createHeaders().build().headers)
                if (cancelled)
                    return

                val bitmap = retriever.frameAtTime
                if (cancelled)
                    return

                // A missing frame is reported as a failure instead of passing null on.
                if (bitmap == null) {
                    callback.onLoadFailed(IOException("No frame could be extracted from video"))
                    return
                }

                val bytes = ByteArrayOutputStream().use {
                    // JPEG quality 90 of 100, with the whole image held as a byte array.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    it.toByteArray()
                }
                if (cancelled)
                    return

                stream = bytes.inputStream()
                callback.onDataReady(stream)
            } catch (e: Exception) {
                Logger.logException(e)
                callback.onLoadFailed(e)
            } finally {
                retriever.release()
            }
        }

        override fun cleanup() {
            try {
                stream?.close()
            } catch (ignore: IOException) {
            }
        }

        override fun cancel() {
            cancelled = true
        }

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        /**
         * REMOTE tells Glide the data came over the network.
         */
        override fun getDataSource(): DataSource = DataSource.REMOTE
    }

}
