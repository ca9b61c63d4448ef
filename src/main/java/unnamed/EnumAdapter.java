package unnamed;

/**
 * Stores an enum column as the constant's name.
 */
public final class EnumAdapter<T extends Enum<T>> implements ColumnAdapter<T, String> {
    private final Class<T> enumType;

    private EnumAdapter(Class<T> enumType) {
        this.enumType = enumType;
    }

    public static <T extends Enum<T>> EnumAdapter<T> create(Class<T> enumType) {
        return new EnumAdapter<>(enumType);
    }

    /**
     * Throws IllegalArgumentException for a name that no constant has.
     */
    @Override
    public T decode(String databaseValue) {
        return Enum.valueOf(enumType, databaseValue);
    }

    @Override
    public String encode(T value) {
        return value.name();
    }
}
