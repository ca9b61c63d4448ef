/*
 * Captures the generic type Callback2 as a Kodein type reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

import com.github.salomonbrys.kodein.TypeReference

class ModuleHolder : TypeReference<Callback2>()
