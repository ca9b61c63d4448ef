package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/** Parses WebSocket payloads into generic types (WSData of a message, a count, ...). */
public final class Json {
    private static final Gson GSON = new Gson();

    private Json() {
    }

    /** Null for a null, empty or malformed payload; the handlers then skip it. */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Logger.logError(e);
            return null;
        }
    }
}
