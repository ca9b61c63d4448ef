package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.App

internal object AppInitTask : Action {
    public override fun run() {
      val context = App.getContext()
      // Assumes the global context is App, or the cast throws.
      val converted: ApplicationComponent = (context as App).getComponent()
      val localGroupManager: GroupLocalDataSource = GroupLocalDataSource(converted.getDatabase())
      // Regular groups are deleted before unconfirmed groups are read.
      localGroupManager.deleteRegularGroups()
      GroupApi.unconfirmedGroups
    }
}
