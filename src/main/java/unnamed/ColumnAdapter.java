package unnamed;

/**
 * Converts a column's stored value (DB) to the type the model exposes (T) and back.
 */
public interface ColumnAdapter<T, DB> {
    T decode(DB databaseValue);

    DB encode(T value);
}
