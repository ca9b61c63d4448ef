package unnamed;

public final class LogHelper
{
  /**
   * Discards every message, so calls here produce no output and have no effect.
   */
  public static void log(String level, String message)
  {
    // Intentionally a no-op.
  }
}
