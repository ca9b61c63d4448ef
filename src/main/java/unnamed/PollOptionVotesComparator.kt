/*
 * Orders poll options by ascending vote count; any element that is not a PollOption throws
 * ClassCastException.
 */
package unnamed

import com.cyvovel.sqlite.model.PollOption

class PollOptionVotesComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as PollOption).votes(), (o2 as PollOption).votes())
}
