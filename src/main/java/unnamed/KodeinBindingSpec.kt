/*
 * Describes a Kodein binding by its tag, description, argument type and return type, and provides
 * its value from an injector.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.y

interface KodeinBindingSpec<A, T> {

    val tag: String

    val description: String

    val argType: y<in A>

    val retType: y<out T>

    fun provide(injector: AppInjector, binding: Kodein.e<out A, out T>, arg: A): T

    object Formatter {
        /**
         * The output has the form "description { arg -> ret } " and ends with a space.
         */
        fun <A, T> format(spec: KodeinBindingSpec<in A, T>) =
                spec.description + " { " + spec.argType.c() +
                        " -> " + spec.retType.c() + " } "
    }
}
