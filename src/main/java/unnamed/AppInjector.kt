package unnamed

import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * The Kodein a factory binding's creator runs in (Kodein 4's BindingKodein).
 */
typealias AppInjector = BindingKodein
