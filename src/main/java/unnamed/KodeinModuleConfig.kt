/*
 * Kodein configuration block that binds ModuleHolder() with a ProviderBinding, so each retrieval
 * runs NewInstanceFactory again.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.ProviderBinding

internal object KodeinModuleConfig : (Kodein.Builder) -> Unit {

    override fun invoke(kodeinBuilder: Kodein.Builder) {
        kodeinBuilder.Bind(ModuleHolder(), null, null).with(ProviderBinding(DiModule(), NewInstanceFactory))
    }

}
