/*
 * Exposes an AppInjector as AppKodein, delegating all Kodein calls to it and returning its kodein.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein

class KodeinWrapper2(private val _kodein: AppInjector) : AppKodein, Kodein by _kodein {

    override fun getKodein(): Kodein {
        return _kodein.kodein
    }
}
