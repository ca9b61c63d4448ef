/*
 * Glide model loader that turns an ImageUrl2 into an input stream fetched through the shared
 * OkHttp client. The nested factory returns a new loader on each build call, all using the client
 * it was given. buildLoadData picks one URL, keys the cache on that URL string and hands the URL
 * to UrlStreamFetcher.
 */
package unnamed

import java.io.InputStream

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import okhttp3.OkHttpClient

class GlideStreamLoader constructor(private val client: OkHttpClient) : ModelLoader<ImageUrl2, InputStream> {

    override fun buildLoadData(model: ImageUrl2, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
        val url = selectUrl(model)
        return ModelLoader.LoadData(ObjectKey(url), UrlStreamFetcher(client, url))
    }

    private fun selectUrl(model: ImageUrl2): String {
        // The thumbnail wins if the network isn't fast or the image is blurred; only a fast
        // network with an unblurred image gets the large URL, so the two URLs fill separate cache
        // entries.
        if (!NetworkUtils.isFastNetwork() || model.isBlurred()) {
            return model.getThumbnailUrl()
        }
        return model.getLargeUrl()
    }

    /**
     * Accepts every ImageUrl2 model without checking it.
     */
    override fun handles(model: ImageUrl2): Boolean {
        return true
    }
    class StreamLoaderFactory(private val client: OkHttpClient) : ModelLoaderFactory<ImageUrl2, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageUrl2, InputStream> {
            return GlideStreamLoader(client)
        }

        override fun teardown() {}
    }
}
