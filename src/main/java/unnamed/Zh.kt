/*
 * One-argument function that builds a module key from c, d and Yh.b(a), and then delegates to b.a
 * with a new Wh, c and the argument.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein
import kotlin.jvm.internal.Lambda

private class Zh(private val a: Yh, private val b: Ph, private val c: Kodein.e, private val d: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        val moduleKey = Yh.a(c, d, Yh.b(a))
        return b.a(Wh(Yh(Yh.a(a), moduleKey, null), c, d), c, p1)
    }
}
