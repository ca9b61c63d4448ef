/*
 * Subclass keeps WSData<AsyncChatMessageData> available at runtime for Gson deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.cyvovel.model.entity.AsyncChatMessageData;
import com.cyvovel.model.entity.WSData;

final class WsAsyncChatMessageType extends TypeToken<WSData<AsyncChatMessageData>> {
}
