/*
 * Glide model loader that streams the image at an ActionData's url through the given OkHttpClient.
 * Each load's source key is the url alone, so width, height and options do not change it, and
 * every ActionData is accepted. Glide builds it through the nested Factory, which holds the client
 * and has nothing to release.
 */
package unnamed

import com.bumptech.glide.signature.ObjectKey

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import okhttp3.OkHttpClient
class UrlModelLoader private constructor(private val client: OkHttpClient) : ModelLoader<ActionData, InputStream> {

    override fun buildLoadData(model: ActionData, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        val url = model.url
        return ModelLoader.LoadData<InputStream>(ObjectKey(url), UrlStreamFetcher(client, url))
    }

    override fun handles(model: ActionData): Boolean {
        return true
    }

    class Factory(private val okHttpClient: OkHttpClient) : ModelLoaderFactory<ActionData, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ActionData, InputStream> {
            return UrlModelLoader(okHttpClient)
        }

        override fun teardown() {
            //no-op
        }
    }
}
