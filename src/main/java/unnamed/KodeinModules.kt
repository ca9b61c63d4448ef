/*
 * Builds a Kodein module by handing its builder to ModuleConfigurator.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein

object KodeinModules {
  fun createModule(): Kodein.Module {
    return Kodein.Module { ModuleConfigurator(this) }
  }
}
