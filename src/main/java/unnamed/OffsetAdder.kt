/*
 * Shifts a position by a fixed offset: 3 with an offset of 2 gives 5.
 */
package unnamed

internal class OffsetAdder(private val offset: Int) : Function1<Int, Int> {
    override fun invoke(pos: Int): Int {
        return pos + offset
    }

}
