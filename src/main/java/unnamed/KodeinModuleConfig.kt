package unnamed

import com.github.salomonbrys.kodein.Kodein

internal object KodeinModuleConfig : (Kodein.Builder) -> Unit {

    override fun invoke(kodeinBuilder: Kodein.Builder) {
        // Provider binding: each lookup builds a new DiModule instead of reusing one.
        kodeinBuilder.bind(ModuleHolder(), null, null).with(ProviderBinding(DiModule(), NewInstanceFactory))
    }

}
