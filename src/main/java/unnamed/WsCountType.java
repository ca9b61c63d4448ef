/*
 * Captures the generic type WSData<Count> as a Gson TypeToken, which a plain class literal can't
 * express.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.cyvovel.model.entity.Count;
import com.cyvovel.model.entity.WSData;

final class WsCountType extends TypeToken<WSData<Count>> {
}
