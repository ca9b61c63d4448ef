/*
 * Immutable pair of strings. The Primary and Secondary subclasses add no state, so only their type
 * tells them apart.
 */
package unnamed;

public abstract class KeyValue {

    private final String first;
    private final String second;

    public KeyValue(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    /**
     * Same fields as Primary; callers tell the two apart by type.
     */
    public static class Secondary extends KeyValue {
        public Secondary(String key, String value) {
            super(key, value);
        }
    }

    public static class Primary extends KeyValue {
        public Primary(String key, String value) {
            super(key, value);
        }
    }
}
