/*
 * Collects non-null items into a list and turns them into an unmodifiable set, choosing the set
 * type by count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ImmutableSetBuilder<T> {

    private final List<T> items;

    private ImmutableSetBuilder(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    public static <T> ImmutableSetBuilder<T> create(int capacity) {
        return new ImmutableSetBuilder<>(capacity);
    }

    public ImmutableSetBuilder<T> addAll(Collection<? extends T> items) {
        for (T item : items) {
            // Every item is checked before any is added, so a rejected collection leaves the list
            // as it was.
            Preconditions.checkNotNull(item, "Set contributions cannot be null");
        }
        this.items.addAll(items);
        return this;
    }

    public Set<T> build() {
        switch (items.size()) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(items.get(0));
            default:
                // Duplicates collapse only here: two equal items in the list give a one-element
                // set. Sizes 0 and 1 use the shared empty and singleton sets.
                return Collections.unmodifiableSet(new HashSet<>(items));
        }
    }

}
