package unnamed;

public final class Preconditions
{
  public static <T> T checkNotNull(T reference)
  {
    if (reference == null)
      throw new NullPointerException();

    return reference;
  }

  public static <T> T checkNotNull(T reference, String error)
  {
    if (reference == null)
      throw new NullPointerException(error);

    return reference;
  }

  /**
   * Throws IllegalStateException, not NullPointerException. For a String reference the message
   * reads "java.lang.String must be set".
   */
  public static <T> void checkSet(T reference, Class<T> klass)
  {
    if (reference == null)
      throw new IllegalStateException(klass.getCanonicalName() + " must be set");
  }

  /** Dagger's name for checkSet: a builder value that was never set fails the build. */
  public static <T> void checkBuilderRequirement(T reference, Class<T> klass)
  {
    checkSet(reference, klass);
  }
}
