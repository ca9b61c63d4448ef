/*
 * Declares the object graph's entry points: inject overloads each take one activity, fragment,
 * view, presenter, service or the App itself, and provider functions and properties hand out
 * shared stores, repositories, API clients, the database and the HTTP stack. Code not built
 * through the graph reaches its collaborators through these providers, so several objects are
 * exposed twice under two names. Overloads are picked by the argument's static type, and
 * EmojiInjector and Injector add further entry points to the same instance.
 */
package unnamed

import com.squareup.sqlbrite2.BriteDatabase
import okhttp3.OkHttpClient

import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.fcm.AppFcmListenerService
import com.cyvovel.component.calling.CallingActivity
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionsPresenter
import com.cyvovel.component.giphy.GiphyActivity
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.component.pages.activities.PageActivity
import com.cyvovel.component.pages.activities.PageNotificationsActivity
import com.cyvovel.component.postSharing.PostSharingActivity
import com.cyvovel.component.profile.ProfileActivity
import com.cyvovel.component.profile.ProfileFeedFragment
import com.cyvovel.component.profile.ProfilePresenter
import com.cyvovel.component.profile.ProfileStatusView
import com.cyvovel.component.wrappers.view.GroupAlertFeedFragment
import com.cyvovel.ui.activity.AnswersActivity
import com.cyvovel.ui.activity.EventActivity
import com.cyvovel.ui.activity.GroupActivity
import com.cyvovel.ui.activity.GroupApplicationsActivity
import com.cyvovel.ui.activity.GroupCategoryActivity
import com.cyvovel.ui.activity.GroupMembersActivity
import com.cyvovel.ui.activity.GroupEventSettingsActivity
import com.cyvovel.ui.activity.MainActivity
import com.cyvovel.ui.activity.SplashActivity
import com.cyvovel.ui.activity.emojiPicker.ChatMessageActionsActivity
import com.cyvovel.ui.base.BaseDebugSettingsActivity
import com.cyvovel.ui.component.doodle.DoodleView
import com.cyvovel.ui.component.options.GroupOptionsFragment
import com.cyvovel.ui.component.overlay.EmojiStickerView
import com.cyvovel.ui.component.tagsMentions.view.TMEditText
import com.cyvovel.ui.component.video.VideoViewActivity
import com.cyvovel.ui.fragment.CommunitiesFragment
import com.cyvovel.ui.fragment.ContactsFragment
import com.cyvovel.ui.fragment.EventFragment
import com.cyvovel.ui.fragment.FeedFragment
import com.cyvovel.ui.fragment.GroupFragment
import com.cyvovel.ui.fragment.HashTagFeedFragment
import com.cyvovel.ui.fragment.HomeFragment
import com.cyvovel.ui.fragment.NotificationsFragment
import com.cyvovel.ui.fragment.SmartSearchFragment
import com.cyvovel.ui.services.QuickReplyService
import retrofit2.Retrofit

interface AppComponent : EmojiInjector, Injector {

    fun inject(viewHolder: PostViewBinder)

    fun inject(smartSearchFragment: SmartSearchFragment)

    fun inject(feedFragment: FeedFragment)

    /**
     * App is injected like any screen. The notes below have App registering jobCreator() with
     * JobManager and configuring apiClient() in onCreate, so those providers are used during
     * startup.
     */
    fun inject(app: App)

    fun inject(answersActivity: AnswersActivity)

    fun inject(communitiesFragment: CommunitiesFragment)

    fun inject(service: AppFcmListenerService)

    fun inject(callingActivity: CallingActivity)

    fun inject(chatMessageActionsPresenter: ChatMessageActionsPresenter)

    fun inject(giphyActivity: GiphyActivity)

    fun inject(loaderActivity: LoaderActivity)

    fun inject(pageActivity: PageActivity)

    fun inject(pageNotificationsActivity: PageNotificationsActivity)

    fun inject(postSharingActivity: PostSharingActivity)

    fun inject(profileFeedFragment: ProfileFeedFragment)

    fun inject(profileActivity: ProfileActivity)

    fun inject(profileStatusView: ProfileStatusView)

    fun inject(profilePresenter: ProfilePresenter)

    /**
     * The parameter name differs from its type; only the declared type, GroupAlertFeedFragment,
     * decides which overload a call resolves to.
     */
    fun inject(groupNotificationFeedFragment: GroupAlertFeedFragment)

    fun inject(eventActivity: EventActivity)

    fun inject(groupActivity: GroupActivity)

    fun inject(groupApplicationsActivity: GroupApplicationsActivity)

    fun inject(groupMembersActivity: GroupMembersActivity)

    fun inject(groupCategoryActivity: GroupCategoryActivity)

    fun inject(groupEventSettingsActivity: GroupEventSettingsActivity)

    fun inject(mainActivity: MainActivity)

    fun inject(splashActivity: SplashActivity)

    fun inject(chatMessageActionsActivity: ChatMessageActionsActivity)

    /**
     * Declared on the base class, so a subclass of BaseDebugSettingsActivity that has no overload
     * of its own resolves to this one.
     */
    fun inject(settingsActivity: BaseDebugSettingsActivity)

    fun inject(doodleView: DoodleView)

    fun inject(groupOptionsFragment: GroupOptionsFragment)

    fun inject(emojiStickerView: EmojiStickerView)

    fun inject(tmEditText: TMEditText)

    fun inject(videoViewActivity: VideoViewActivity)

    fun inject(contactsFragment: ContactsFragment)

    fun inject(eventFragment: EventFragment)

    fun inject(notificationsFragment: NotificationsFragment)

    fun inject(hashTagFeedFragment: HashTagFeedFragment)

    fun inject(groupFragment: GroupFragment)

    fun inject(homeFragment: HomeFragment)

    fun inject(quickReplyService: QuickReplyService)

    fun inject(pageAboutFragment: PageAboutFragment)

    fun inject(pageInfoFragment: PageInfoFragment)

    /**
     * One of two Retrofit accessors; photoStreamStorage() below also returns a Retrofit, and
     * nothing here says the two are the same instance, so callers should not assume either can
     * stand in for the other.
     */
    val retrofit: Retrofit

    /** The photo stream's data source builds its API clients on this Retrofit (ThumbnailsFragment). */
    fun photoStreamStorage(): Retrofit

    val context: Context

    fun provideChainSendKeyStore(): ChainSendKeyStore

    fun provideHintRepository(): HintRepository

    fun provideChatMessageStore(): ChatMessageStore

    fun provideChatMessageSender(): ChatMessageSender

    /** The job creator App registers with JobManager (the chat message sender). */
    fun jobCreator(): com.evernote.android.job.JobCreator

    /** Told when the app comes to the foreground; getTimestamp() says when that last was. */
    fun appVisibilityTracker(): AppVisibilityTracker

    /** Same as provideEmojiParser(), under the name the sqlite models use. */
    fun emojiParser(): EmojiParser

    fun provideChatThreadStore(): ChatThreadStore

    /** The same store as provideChatThreadStore(), under the name most callers use. */
    val chatThreadStore: ChatThreadStore

    /**
     * The same objects as provideChatMessageStore, provideWrapperDao, providePostDataSource and
     * provideDatabase, under the names their callers use.
     */
    val chatMessageStore: ChatMessageStore

    val wrapperDao: WrapperDao

    fun postDataSource(): PostDataSource

    val database: BriteDatabase

    /**
     * ChatThreadModule shows how such a repository is made: a ChatThreadApi created from a
     * Retrofit, paired with a ChatThreadStore, both types this interface also exposes.
     */
    fun provideChatThreadRepository(): ChatThreadRepository

    fun provideWrapperDao(): WrapperDao

    fun provideWrapperRepository(): WrapperRepository2

    fun provideEventParticipationApi(): EventParticipationApi3

    fun providePageRepository(): PageRepository

    /**
     * PageRepository and PageRepository2 are two separate types from two separate providers;
     * neither function returns the other's type.
     */
    fun providePageRepository2(): PageRepository2

    /**
     * Each OkHttpClient keeps its own connection pool and dispatcher, so taking this one rather
     * than building a new client lets callers share them.
     */
    fun provideHttpClient(): OkHttpClient

    fun provideAttachmentUploadApi(): AttachmentUploadApi

    /**
     * Despite the name, the result is an AuthSession; callers get that type.
     */
    fun provideAuthStatsHolder(): AuthSession

    fun provideCommentRepository(): CommentRepository

    fun provideRootEphemeralKeyStore(): RootEphemeralKeyStore

    fun provideCommunityDatabase(): CommunityDatabase

    fun provideSchedulerProvider(): SchedulerProvider

    fun provideGroupRepository(): GroupRepository

    fun provideChainReadKeyDao(): ChainReadKeyDao

    fun provideSecretChatInitDataStore(): SecretChatInitDataStore

    fun provideChatBroadcaster(): ChatBroadcaster

    fun providePostDataSource(): PostDataSource

    fun provideReplyRepository(): ReplyRepository

    fun provideEventsRepository(): EventsRepository

    fun provideSessionStore(): SessionStore

    /**
     * BriteDatabase is SqlBrite's wrapper over SQLite whose queries can be observed as Rx streams;
     * the database property is documented as this same object.
     */
    fun provideDatabase(): BriteDatabase

    fun provideEmojiReactionController(): EmojiReactionController

    fun provideEmojiParser(): EmojiParser

    fun provideActivityResultHub(): ActivityResultHub

    /** The process's one hub (the same as provideActivityResultHub); BaseActivity subscribes to it. */
    fun activityResultHub(): ActivityResultHub

    fun emojiCache(): EmojiCache2

    /** ApiClient, configured by App.onCreate with apiSettings(). */
    fun apiClient(): ApiClient

    /**
     * Settings that App.onCreate applies to apiClient(); what this returns shapes that client from
     * startup on.
     */
    fun apiSettings(): ApiSettings

}
