/*
 * Builds an ItemFilter by handing the app context, repositories, Retrofit instance, upload request
 * factory and broadcaster to module.createRepository. Preconditions.checkNotNull rejects a null
 * result with the given message.
 */
package unnamed;


import android.content.Context;

public final class NetworkModuleProvider {
    public static ItemFilter provideItemFilter(ItemFilterModule module, Context appContext, ChatMessageRepository chatMessageRepository, retrofit2.Retrofit retrofit, UploadFilesRequestFactory uploadFilesRequestFactory, ChatBroadcaster chatBroadcaster, RootKeysRepository rootKeysRepository, ChainReadKeysRepository chainReadKeysRepository, ChainSendKeysRepository chainSendKeysRepository, SecretInfoRepository secretInfoRepository) {
        return (ItemFilter) Preconditions.checkNotNull(module.createRepository(appContext, chatMessageRepository, retrofit, uploadFilesRequestFactory, chatBroadcaster, rootKeysRepository, chainReadKeysRepository, chainSendKeysRepository, secretInfoRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
