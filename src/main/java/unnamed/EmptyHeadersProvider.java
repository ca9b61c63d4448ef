/*
 * HeaderSource that always reports no headers, as an immutable empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

class EmptyHeadersProvider implements HeaderSource {
    @Override
    public Map<String, String> asMap() {
        return Collections.emptyMap();
    }
}
