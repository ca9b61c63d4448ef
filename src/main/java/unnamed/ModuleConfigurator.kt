package unnamed

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import retrofit2.Retrofit

internal object ModuleConfigurator : (Kodein.Builder) -> Unit {
    fun Kodein.Builder.configure() {
        // A provider binding, not a singleton, so every Api3 lookup makes the Retrofit service again.
        bind<Api3>() with provider {
            instance<Retrofit>().create(Api3::class.java)
        }
    }

    override operator fun invoke(builder: Kodein.Builder) {
        builder.configure()
    }
}
