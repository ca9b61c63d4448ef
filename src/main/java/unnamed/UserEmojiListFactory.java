package unnamed;

import com.cyvovel.component.userEmojiList.ui.UserEmojiIntentData;

import retrofit2.K;

public final class UserEmojiListFactory implements Provider2<UserListSource> {

    public static UserListSource provideUserEmojiList(EmojiListFactory module,
                                                           EmojiParser userMentionHelper,
                                                           UserEmojiIntentData userEmojiIntentData,
                                                           K retrofit) {
        UserListSource result = module.createEmojiList(userMentionHelper, userEmojiIntentData, retrofit);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}
