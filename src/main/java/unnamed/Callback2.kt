package unnamed

/**
 * What the Kodein module binds for activities; NoOpCallback is the binding, which does nothing.
 */
interface Callback2
