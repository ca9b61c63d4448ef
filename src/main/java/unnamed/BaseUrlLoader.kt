package unnamed

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.cyvovel.application.HostConfig
import java.io.InputStream

/**
 * Glide loader for the app's image urls: loads model.url and, on the app's own hosts, sends the
 * session cookie and access token as UrlStreamFetcher does.
 */
abstract class BaseUrlLoader<T : ImageUrl>(concreteLoader: ModelLoader<GlideUrl, InputStream>) : BaseGlideUrlLoader<T>(concreteLoader) {

    override fun handles(model: T): Boolean = true

    override fun getUrl(model: T, width: Int, height: Int, options: Options): String = model.url

    override fun getHeaders(model: T, width: Int, height: Int, options: Options): Headers? =
            if (HostConfig.isLiveUrl(model.url)) createHeaders().build() else Headers.DEFAULT

    companion object {
        /** Cookie and Authorization of the current session. */
        @JvmStatic
        fun createHeaders(): LazyHeaders.Builder = LazyHeaders.Builder()
                .addHeader("Cookie", AuthManager.session.cookie)
                .addHeader("Authorization", String.format("Examplesoft accessToken=%s", AuthManager.session.accessToken))
    }
}
