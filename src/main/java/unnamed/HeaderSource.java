/*
 * Exposes string key-value pairs as a map; two shared instances provided.
 */
package unnamed;

import java.util.Map;

public interface HeaderSource {
    @Deprecated
    HeaderSource FALLBACK = new EmptyHeadersProvider();
    HeaderSource DEFAULT = new Headers.Builder().build();

    Map<String, String> asMap();
}
