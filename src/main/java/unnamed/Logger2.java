package unnamed;

/**
 * Logging entry points whose every overload has an empty body, so calls have no effect.
 */
public final class Logger2 {
    public static void log() {
    }

    public static void log(String msg) {
    }

    public static void log(String msg, Object o) {
    }

    public static void log(String key, Object o1, Object o2, Object o3) {
    }
}
