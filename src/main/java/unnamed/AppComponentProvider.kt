package unnamed

import com.cyvovel.application.App

object AppComponentProvider : () -> SessionStore {

  override fun invoke(): SessionStore {
    // The cast throws if App.injector is not an App.
    val injector = App.injector as App
    return injector.component.sessionStore()
  }
}
