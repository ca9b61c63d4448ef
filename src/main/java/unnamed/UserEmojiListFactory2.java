/*
 * Dagger factory that supplies UserEmojiIntentData by asking the args builder for UI args. create
 * builds the factory, while the static provide method can be called directly without one.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import com.cyvovel.component.userEmojiList.ui.UserEmojiIntentData;

public final class UserEmojiListFactory2 implements Factory<UserEmojiIntentData> {
  private final UserEmojiListArgsBuilder module;

  public UserEmojiListFactory2(UserEmojiListArgsBuilder module) {
    this.module = module;
  }

  @Override
  public UserEmojiIntentData get() {
    // No caching is done here: each get calls buildUiArgs again.
    return provideUserEmojiList(module);
  }

  public static UserEmojiListFactory2 create(UserEmojiListArgsBuilder module) {
    return new UserEmojiListFactory2(module);
  }

  public static UserEmojiIntentData provideUserEmojiList(UserEmojiListArgsBuilder instance) {
    UserEmojiIntentData data = instance.buildUiArgs();
    // A null from buildUiArgs fails here with a NullPointerException carrying this message,
    // instead of being injected.
    Preconditions.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
    return data;
  }
}
