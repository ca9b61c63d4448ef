/*
 * Lets Glide load an ImageUrlBuilder model as an InputStream over OkHttp. Factory builds a loader
 * around its client, and buildLoadData chooses one URL from the model. It pairs a fetcher for that
 * URL with a cache key made from the same URL.
 */
package unnamed

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import okhttp3.OkHttpClient

import com.bumptech.glide.load.Options
import java.io.InputStream

class OkHttpModelLoader private constructor(
    private val client: OkHttpClient
) : ModelLoader<ImageUrlBuilder, InputStream> {

  override fun buildLoadData(model: ImageUrlBuilder, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
    val url = resolveUrl(model, width, height, options)
    return ModelLoader.LoadData<InputStream>(ObjectKey(url), UrlStreamFetcher(client, url))
  }

  override fun handles(model: ImageUrlBuilder) = true

  /**
   * Circled images use the large URL and blurred ones the small URL; otherwise a fast network
   * picks medium, else small. Width, height and options are not read.
   */
  private fun resolveUrl(model: ImageUrlBuilder, width: Int, height: Int, options: Options): String {
    return when {
      model.isCircled -> model.largeUrl
      model.isBlurred -> model.smallUrl
      NetworkUtils.isFastNetwork() -> model.mediumUrl
      else -> model.smallUrl
    }
  }

  class Factory(private val client: OkHttpClient) : ModelLoaderFactory<ImageUrlBuilder, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageUrlBuilder, InputStream> = OkHttpModelLoader(client)
    override fun teardown() = Unit
  }
}
