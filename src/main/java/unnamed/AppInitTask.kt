package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.App

internal object AppInitTask : Action {
    public override fun run() {
      val localGroupManager = GroupLocalDataSource(App.component.provideDatabase())
      // Unconfirmed groups are deleted locally before they are declined on the server.
      localGroupManager.deleteUnconfirmedGroups()
      GroupApi2.deleteUnconfirmedGroups()
    }
}
