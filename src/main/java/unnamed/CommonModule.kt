package unnamed

import com.cyvovel.application.App
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.provider
import retrofit2.Retrofit

/**
 * Bindings any screen module may look up: the app's Retrofit, taken from the app component on
 * each lookup.
 */
object CommonModule {
    fun createModule(): Kodein.Module = Kodein.Module {
        bind<Retrofit>() with provider { App.component.retrofit }
    }
}
