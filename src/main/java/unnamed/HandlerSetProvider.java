/*
 * Provider method that asks the FCM module for its notification handler set built from the
 * context. It runs the set through Preconditions.checkNotNull with the @Provides message before
 * returning it.
 */
package unnamed;

import dagger.internal.Factory;

import android.content.Context;

import com.cyvovel.application.fcm.NotificationHandler;

import java.util.Set;

public final class HandlerSetProvider implements Factory<Set<NotificationHandler<?, ?>>> {
  public static Set<NotificationHandler<?, ?>> provideHandlers(FcmModule instance, Context context) {
    Set<NotificationHandler<?, ?>> handlers = instance.createFcmHandlers(context);
    Preconditions.checkNotNull(handlers, "Cannot return null from a non-@Nullable @Provides method");
    return handlers;
  }
}
