/*
 * Fits argument-free bindings into Kodein's binding spec by fixing the argument type to Unit.
 * provideWithKodein drops the argument and wraps the injector in KodeinWrapper2 before it calls
 * provide.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.y
import com.github.salomonbrys.kodein.z

interface KodeinBinding<T : Any> : KodeinBindingSpec<Unit, T> {

  override fun provideWithKodein(kodein: AppInjector, key: Kodein.e<Unit, T>, arg: Unit): T = provide(KodeinWrapper2(kodein), key)

  fun provide(kodein: AppKodein, key: Kodein.e<Unit, T>): T

  override fun defaultScope(): y<in Unit> = z.a()

  override fun describe(): String = description + " { " + retType.c() + " } "
}
