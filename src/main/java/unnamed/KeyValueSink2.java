/*
 * Single-method sink that accepts a string value under a string key.
 */
package unnamed;

public interface KeyValueSink2 {

    void store(String key, String value);
}
