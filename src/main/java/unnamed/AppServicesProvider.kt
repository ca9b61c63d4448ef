package unnamed

import com.cyvovel.application.App

object AppServicesProvider : () -> PostDataSource {
  /**
   * Resolved on every call, with nothing cached here. Throws ClassCastException if the injector is
   * not an App.
   */
  override fun invoke(): PostDataSource {
    return (App.getInjector() as App).getAppComponent().getPostDataSource()
  }
}
