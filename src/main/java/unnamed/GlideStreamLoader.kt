package unnamed

import java.io.InputStream

import com.bumptech.glide.load.Options

class GlideStreamLoader constructor(private val client: NetworkClient) : ModelDataLoader<ImageUrl, InputStream> {

    override fun buildLoadData(model: ImageUrl, width: Int, height: Int, options: Options): ModelDataLoader.LoadEntry<InputStream> {
        val url = selectUrl(model)
        // The cache key is built from the chosen URL, so thumbnail and large images are cached
        // separately.
        return ModelDataLoader.LoadEntry(UrlDataKey(url), UrlStreamFetcher(client, url))
    }

    /**
     * Slow networks and blurred images get the thumbnail URL. The large URL is used only for
     * unblurred images on a fast network.
     */
    private fun selectUrl(model: ImageUrl): String {
        if (!NetworkUtils.isFastNetwork() || model.isBlurred()) {
            return model.getThumbnailUrl()
        }
        return model.getLargeUrl()
    }

    override fun handles(model: ImageUrl): Boolean {
        return true
    }
    class StreamLoaderFactory(private val client: NetworkClient) : ModelDataLoaderFactory<ImageUrl, InputStream> {
        override fun build(multiFactory: MultiModelDataLoaderFactory): ModelDataLoader<ImageUrl, InputStream> {
            return GlideStreamLoader(client)
        }

        override fun teardown() {}
    }
}
