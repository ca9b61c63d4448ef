/*
 * Tests AtlasCounter against a temporary pack directory. The counter reads emoji.json from the
 * directory, counts the distinct atlNum values, and throws IOException when the file is absent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

/** The default emoji pack expects as many atlas images as distinct atlas numbers its emojis use. */
public class AtlasCounterTest {

    @Test
    public void distinctAtlasNumbersAreCounted() throws IOException {
        File dir = Files.createTempDirectory("pack").toFile();
        try (FileWriter writer = new FileWriter(new File(dir, "emoji.json"))) {
            // The three emojis use atlNum "1", "2" and "1"; the duplicate collapses, leaving the
            // distinct set {1, 2}, so the count is 2.
            writer.write("{\"emoji\":[{\"shortname\":\":a:\",\"atlNum\":\"1\"},{\"shortname\":\":b:\",\"atlNum\":\"2\"},{\"shortname\":\":c:\",\"atlNum\":\"1\"}]}");
        }
        assertEquals(2, new AtlasCounter(dir).count());
    }

    @Test(expected = IOException.class)
    public void aPackWithoutItsJsonFails() throws IOException {
        // The fresh directory is empty, so there is no emoji.json to read.
        new AtlasCounter(Files.createTempDirectory("empty").toFile()).count();
    }
}
