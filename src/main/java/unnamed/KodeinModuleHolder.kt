/*
 * The default module is empty; implementers override it to add bindings.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein

interface KodeinModuleHolder {

    fun createKodeinModule(): Kodein.Module {
        return Kodein.Module { }
    }
}
