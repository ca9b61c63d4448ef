/*
 * Returns a random Int from a new Random on each call.
 */
package unnamed

import java.util.Random

internal object RandomIntFunction : Function0<Int> {

    override fun invoke(): Int {
        return Random().nextInt()
    }
}
