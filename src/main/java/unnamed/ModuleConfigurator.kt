package unnamed

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

internal object ModuleConfigurator : (Kodein.Builder) -> Unit {
    fun Kodein.Builder.configure() {
        // A provider binding, not a singleton, so every Api3 lookup calls KodeinWrapper.get again.
        bind<Api3>() with provider {
            instance<KodeinWrapper>().get(Api3::class.java)
        }
    }

    override operator fun invoke(builder: Kodein.Builder) {
        builder.configure()
    }
}
