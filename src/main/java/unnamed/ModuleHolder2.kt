/*
 * Kodein TypeReference subclass that fixes the generic type to SpanManager for lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

class ModuleHolder2 : com.github.salomonbrys.kodein.TypeReference<SpanManager>()
