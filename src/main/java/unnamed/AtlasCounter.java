package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * How many atlas images ("atlas-N") the default emoji pack (emoji.json in dir) spreads its emojis over: the
 * distinct "atlNum" values of its "emoji" list. Reading or parsing errors are thrown.
 */
class AtlasCounter {
    private final File packFile;

    AtlasCounter(File dir) {
        this.packFile = new File(dir, "emoji.json");
    }

    int count() throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(packFile), StandardCharsets.UTF_8)) {
            JsonObject pack = new JsonParser().parse(reader).getAsJsonObject();
            Set<String> atlases = new HashSet<>();
            for (JsonElement emoji : pack.getAsJsonArray("emoji")) {
                atlases.add(emoji.getAsJsonObject().get("atlNum").getAsString());
            }
            return atlases.size();
        }
    }
}
