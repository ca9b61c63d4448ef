/*
 * Captures the parameterized type WSData<Count> so Gson can read its full generic type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.cyvovel.model.entity.Count;
import com.cyvovel.model.entity.WSData;

final class WsDataCountToken extends TypeToken<WSData<Count>> {
}
