package unnamed

import com.cyvovel.application.App

object AppServicesProvider : () -> PostDataSource {
  /**
   * Resolved on every call, with nothing cached here.
   */
  override fun invoke(): PostDataSource {
    return App.component.providePostDataSource()
  }
}
