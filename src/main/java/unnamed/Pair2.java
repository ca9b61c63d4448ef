/*
 * Immutable pair of two nullable values, compared by value.
 */
package unnamed;

public class Pair2<F, S> {

    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    private static boolean equalsNullable(Object a, Object b) {
        // Null equals only null.
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Pair2) {
            Pair2 p = (Pair2) o;
            return equalsNullable(p.first, first) && equalsNullable(p.second, second);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, so a pair of two equal values hashes to 0, and swapping the two
        // values keeps the same hash.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }

}
