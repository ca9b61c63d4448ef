package unnamed

import com.cyvovel.application.App

object AppComponentProvider : () -> SessionStore {

  override fun invoke(): SessionStore {
    // Reads the component of the running App.
    return App.component.provideSessionStore()
  }
}
