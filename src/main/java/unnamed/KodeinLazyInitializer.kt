/*
 * Lazily supplies Kodein's raw container, throwing IllegalStateException while the instance still
 * has an initializer set.
 */
package unnamed

import com.github.salomonbrys.kodein.h

internal class KodeinLazyInitializer(private val kodein: KodeinImpl) : () -> h {

    override fun invoke(): h {
        if (KodeinImpl.getInitializer(kodein) != null)
            throw IllegalStateException("Kodein has not been initialized")
        return KodeinImpl.getRawContainer(kodein)
    }
}
