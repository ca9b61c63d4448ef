package unnamed

import com.github.salomonbrys.kodein.Kodein

object KodeinModules {
  fun createModule(): Kodein.f {
    // Each call builds a new module whose bindings come from ModuleConfigurator.
    return Kodein.f { ModuleConfigurator.configure(this) }
  }
}
