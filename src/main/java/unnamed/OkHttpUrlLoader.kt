/*
 * Plugs ImageUrlResolver models into Glide. The factory creates loaders that hold its
 * OkHttpClient. Each load resolves the model to one URL, which serves both as the cache key and as
 * the target of a UrlStreamFetcher.
 */
package unnamed

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import okhttp3.OkHttpClient
import java.io.InputStream

class OkHttpUrlLoader private constructor(private val client: OkHttpClient): ModelLoader<ImageUrlResolver, InputStream> {

    override fun buildLoadData(model: ImageUrlResolver, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
        // Width, height and options are ignored, so one URL and one cache key serve every
        // requested size.
        val url = getModelUrl(model, width, height, options)
        return ModelLoader.LoadData(ObjectKey(url), UrlStreamFetcher(client, url))
    }

    private fun getModelUrl(model: ImageUrlResolver, width: Int, height: Int, options: Options): String {
        return model.resolveUrl()
    }

    override fun handles(model: ImageUrlResolver): Boolean {
        // Every model of this type is accepted.
        return true
    }

    /**
     * The default factory for [OkHttpUrlLoader]s.
     */
    class Factory(private val client: OkHttpClient) : ModelLoaderFactory<ImageUrlResolver, InputStream> {
        /**
         * The factory holds nothing to release on teardown.
         */
        override fun teardown() {}

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageUrlResolver, InputStream> {
            return OkHttpUrlLoader(client)
        }
    }
}
