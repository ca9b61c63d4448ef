/*
 * Kodein factory binding that calls its creator with the injector and the argument on every
 * provide, and reports its argument type, result type and the description "factory".
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.y

class FactoryBinding<in A, out T : Any>(
      private val argType: y<in A>,
      private val createdType: y<out T>,
      private val creator: (AppInjector, A) -> T
) : KodeinBindingSpec<A, T> {
   /**
    * The tag comes from the interface's default.
    */
   override fun getTag(): String = super.getTag()
   override fun getArgType(): y<in A> = argType
   override fun getRetType(): y<out T> = createdType
   override val description: String = "factory"
   override fun provide(kodein: AppInjector, key: Kodein.e<A, @UnsafeVariance T>, arg: A): T =
           creator.invoke(kodein, arg)
}
