/*
 * Declares injection into a HighlightController and finds the Injector through the application
 * context, which must implement InjectorProvider or the cast in from throws.
 */
package unnamed

import android.content.Context

interface Injector {

  fun inject(highlightController: HighlightController)

  interface InjectorProvider {
    val injector: Injector
  }

  // Resolves the injector held by the application context
  companion object InjectorLocator {
    fun from(context: Context): Injector {
      val applicationContext = context.applicationContext
      return (applicationContext as InjectorProvider).injector
    }
  }
}
