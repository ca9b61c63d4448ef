package unnamed

/**
 * Kodein's own provider binding: it runs the creator anew on every request. Callers import
 * com.github.salomonbrys.kodein.bindings.ProviderBinding directly; this name points at it.
 */
typealias ProviderBinding<T> = com.github.salomonbrys.kodein.bindings.ProviderBinding<T>
