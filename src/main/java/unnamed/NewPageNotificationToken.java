/*
 * Gson TypeToken that captures the generic type WSData<NewPageNotification> for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.cyvovel.model.entity.WSData;
import com.cyvovel.model.entity.ws.NewPageNotification;

final class NewPageNotificationToken extends TypeToken<WSData<NewPageNotification>> {
  }
