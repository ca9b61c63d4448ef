/*
 * Tests whether a set of strings contains at least one of a stored collection of values. toString
 * shows those values.
 */
package unnamed;

import com.squareup.sqlbrite2.BriteDatabase;

import java.util.Set;

class SetPredicate implements ItemPredicate<Set<String>> {
    final BriteDatabase source;
    final Iterable values;

    SetPredicate(final BriteDatabase source, final Iterable values) {
        this.source = source;
        this.values = values;
    }

    @Override
    public boolean test(final Set<String> itemValue) {
        // Returns true at the first value the set contains, and an empty values collection always
        // gives false. Each element is cast to String as it is reached, so a non-String element
        // throws ClassCastException.
        for (final String value : (Iterable<String>) values) {
            if (itemValue.contains(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
