/*
 * Orders SortKeys by primary and breaks ties by secondary, comparing each pair of values by
 * subtracting one from the other.
 */
package unnamed;

import java.util.Comparator;

final class SortKeyComparator implements Comparator<DiffUtils.SortKey> {

    @Override
    public int compare(final DiffUtils.SortKey o1, final DiffUtils.SortKey o2) {
        final int compositionOrder = o1.primary - o2.primary;
        return compositionOrder == 0 ? o1.secondary - o2.secondary : compositionOrder;
    }
}
