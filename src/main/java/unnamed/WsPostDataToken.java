/*
 * Gson TypeToken subclass that keeps the generic type WSData<NetworkPostWithData> available at
 * runtime for parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.cyvovel.model.entity.WSData;
import com.cyvovel.model.entity.post.NetworkPostWithData;

final class WsPostDataToken extends TypeToken<WSData<NetworkPostWithData>> {
}
