package unnamed

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * The Kodein that a provider binding's creator receives: Kodein 4's NoArgBindingKodein.
 */
typealias AppKodein = NoArgBindingKodein
