/*
 * Maps a level index to a minute limit and an interval in seconds. Any index outside 0 to 3 gets
 * 180 and 150.
 */
package unnamed

object IntervalTable {

    fun getLimitMinutes(levelIndex: Int): Int {
        return when (levelIndex) {
            0 -> 25
            1 -> 30
            2 -> 45
            3 -> 60
            else -> 180
        }
    }

    fun getIntervalSeconds(levelIndex: Int): Int {
        return when (levelIndex) {
            0, 1 -> 30
            2 -> 60
            3 -> 90
            else -> 150
        }
    }
}
