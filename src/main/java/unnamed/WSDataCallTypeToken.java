/*
 * Captures the full generic type WSData of CallWSMessage so Gson can deserialize into it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.cyvovel.model.entity.WSData;
import com.cyvovel.model.entity.ws.CallWSMessage;

final class WSDataCallTypeToken extends TypeToken<WSData<CallWSMessage>> {
}
