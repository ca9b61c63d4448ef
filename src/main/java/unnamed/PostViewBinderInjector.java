/*
 * Writes each dependency directly into one PostViewBinder field, with no null check, so the field
 * holds whatever the caller passes. A method's name does not always match the field it sets; for
 * example, injectMediaHandler sets chatRouter.
 */
package unnamed;

/**
 * Field injection for PostViewBinder, one static method per injected field.
 */
public final class PostViewBinderInjector {

    /**
     * The field set here is userEmojiRouter, despite the method's name.
     */
    public static void injectPostActions(PostViewBinder instance, EmojiReactionController userEmojiRouter) {
        instance.userEmojiRouter = userEmojiRouter;
    }

    public static void injectAppSettings(PostViewBinder instance, AccountTypeProvider appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectLinkHandler(PostViewBinder instance, EmojiParser linkHandler) {
        instance.linkHandler = linkHandler;
    }

    public static void injectMediaHandler(PostViewBinder instance, EmojiCache2 chatRouter) {
        instance.chatRouter = chatRouter;
    }

    public static void injectCommentActions(PostViewBinder instance, PageCommentUseCase removeCommentUseCase) {
        instance.removeCommentUseCase = removeCommentUseCase;
    }

    public static void injectReplyActions(PostViewBinder instance, RemoveCommentAndBanUseCase removeCommentAndBanUserUseCase) {
        instance.removeCommentAndBanUserUseCase = removeCommentAndBanUserUseCase;
    }

    public static void injectChatActions(PostViewBinder instance, SchedulerProvider chatActions2) {
        instance.chatActions2 = chatActions2;
    }
}
