package unnamed

import com.cyvovel.application.BaseApplication

object AppComponentProvider : () -> SessionStore {

  override fun invoke(): SessionStore {
    // Reads the component of the running App.
    return (BaseApplication.context as AppContract).sessionStore()
  }
}
