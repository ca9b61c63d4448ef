/*
 * Static provider that builds a UserListSource through the module's createEmojiList and rejects a
 * null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import com.cyvovel.component.userEmojiList.ui.UserEmojiIntentData;

import retrofit2.Retrofit;

public final class UserEmojiListFactory {

    public static UserListSource provideUserEmojiList(EmojiListFactory module,
                                                           EmojiParser userMentionHelper,
                                                           UserEmojiIntentData userEmojiIntentData,
                                                           Retrofit retrofit) {
        UserListSource result = module.createEmojiList(userMentionHelper, userEmojiIntentData, retrofit);
        // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when
        // the module returns null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}
