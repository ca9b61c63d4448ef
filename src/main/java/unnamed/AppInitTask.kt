package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.App

internal object AppInitTask : Action {
    public override fun run() {
      val localGroupManager = GroupLocalDataSource(App.component.provideDatabase())
      // Regular groups are deleted locally before the unconfirmed ones are declined on the server.
      localGroupManager.deleteRegularGroups()
      GroupApi2.deleteUnconfirmedGroups()
    }
}
