package com.cyvovel.network.imageLoading

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.cyvovel.application.App
import com.cyvovel.pro.R
import java.io.InputStream
import unnamed.ActionData
import unnamed.ApiUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import unnamed.GlideStreamLoader
import unnamed.ImageUrl2
import unnamed.ImageUrlBuilder
import unnamed.ImageUrlResolver
import unnamed.OkHttpModelLoader
import unnamed.OkHttpUrlLoader
import com.bumptech.glide.request.RequestOptions
import unnamed.UrlModelLoader
import unnamed.UrlStreamFetcher
import unnamed.VideoThumbnailLoader

class CoreGlideModule : AppGlideModule() {

    /**
     * Each custom model type gets its own stream loader factory; all but the video thumbnail one
     * share the app's OkHttp client, as do plain URLs.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Every custom image model is loaded as an InputStream through its own loader factory
        val okHttpClient = App.component.provideHttpClient()
        // The factory is declared for ImageUrl; it is registered for ImageUrl2 only, so the other
        // ImageUrl models (e.g. ApiUrl) keep their own loaders.
        @Suppress("UNCHECKED_CAST")
        registry.append(ImageUrl2::class.java, InputStream::class.java,
            GlideStreamLoader.StreamLoaderFactory(okHttpClient) as ModelLoaderFactory<ImageUrl2, InputStream>)
        registry.append(ActionData::class.java, InputStream::class.java, UrlModelLoader.Factory(okHttpClient))
        registry.append(ImageUrlBuilder::class.java, InputStream::class.java, OkHttpModelLoader.Factory(okHttpClient))
        // Video thumbnails are loaded without the shared HTTP client.
        registry.append(ApiUrl::class.java, InputStream::class.java, VideoThumbnailLoader.Factory())
        registry.append(ImageUrlResolver::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
        // Plain URLs (strings and Uris, which Glide turns into GlideUrl) go through the app's client too.
        registry.replace(GlideUrl::class.java, InputStream::class.java, object : ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(multiFactory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
                    ModelLoader.LoadData<InputStream>(model, UrlStreamFetcher(okHttpClient, model.toStringUrl()))
                override fun handles(model: GlideUrl) = true
            }
            override fun teardown() {}
        })
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val placeholderOptions = RequestOptions()
            .placeholder(R.drawable.photo_placeholder)
            .fallback(R.drawable.photo_placeholder)
            .error(R.drawable.photo_placeholder)
            .dontAnimate()

        // AT_LEAST decodes images no smaller than the size the target asks for.
        val reqOptions = placeholderOptions.downsample(DownsampleStrategy.AT_LEAST)
        builder.setDefaultRequestOptions(reqOptions)
        super.applyOptions(context, builder)
    }

    /**
     * Components come only from this module; Glide modules declared in the manifest are not read.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
