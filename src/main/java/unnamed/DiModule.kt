@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein 4.1 marks TypeReference internal; it is its type-capturing base

package unnamed

import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclass that fixes the type argument to NoOpCallback.
 */
class DiModule : TypeReference<NoOpCallback>()
