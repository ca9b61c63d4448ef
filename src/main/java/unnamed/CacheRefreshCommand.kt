package unnamed

/** Gives every stored group the team's colour (TeamEditingActivity, after the team colour changed). */
class CacheRefreshCommand(private val groups: GroupLocalDataSource) {
    // GroupLocalDataSource.updateAllGroupColors runs "UPDATE GROUP_ SET groupColor = ?".
    fun execute(teamColor: Int) = groups.updateAllGroupColors(teamColor)
}

/** The stored groups that CacheRefresher recolours. */
fun AppComponent.cacheRepository() = GroupLocalDataSource(provideDatabase())
