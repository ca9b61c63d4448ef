package unnamed

/** The server API that ModuleConfigurator binds; no screen calls it yet. */
interface Api3
