package unnamed

import com.github.salomonbrys.kodein.Kodein

/**
 * Kodein container type. It adds no members of its own.
 */
interface AppInjector : Kodein
