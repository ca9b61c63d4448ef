/*
 * Builds and holds the app's object graph. A Builder collects module objects, and the private
 * constructor stores the modules that methods call directly, then hands every module to
 * initialize. initialize wires provider fields; the ones wrapped in DoubleCheck return one
 * instance for the component's life, such as the Context, the BriteDatabase, Retrofit, the session
 * store and the emoji store. Most public provide methods and every private create helper build a
 * new object on each call, usually on top of those shared instances. The inject entry points
 * forward to private helpers that push these objects into activities, fragments, views, services
 * and adapters through static injectors or setters. For FCM, notification handlers and type
 * resolvers from two modules are merged into sets.
 */
package unnamed;

import com.evernote.android.job.JobCreator;
import dagger.internal.DoubleCheck;
import dagger.internal.SetBuilder;
import javax.inject.Provider;

import com.squareup.sqlbrite2.BriteDatabase;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import android.content.Context;

import com.cyvovel.application.App;
import com.cyvovel.application.AppComponentInjector;
import com.cyvovel.application.UserSessionManager;
import com.cyvovel.application.fcm.AppFcmListenerService;
import com.cyvovel.application.fcm.AppFcmListenerServiceMembersInjector;
import com.cyvovel.application.fcm.NotificationHandler;
import com.cyvovel.application.fcm.NotificationHandlers;
import com.cyvovel.application.fcm.NotificationTypeResolver;
import com.cyvovel.component.calling.CallingActivity;
import com.cyvovel.component.calling.CallingActivityMembersInjector;
import com.cyvovel.component.calling.CallingController;
import com.cyvovel.component.chat.chatMessageActions.ActionStateInjector;
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionRouter;
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionsPresenter;
import com.cyvovel.component.giphy.GiphyActivity;
import com.cyvovel.component.giphy.GiphyActivityInjector;
import com.cyvovel.component.loader.LoaderActivity;
import com.cyvovel.component.loader.LoaderActivityInjector;
import com.cyvovel.component.pages.activities.PageActivity;
import com.cyvovel.component.pages.activities.PageActivityInjector;
import com.cyvovel.component.pages.activities.PageNotificationsActivity;
import com.cyvovel.component.pages.activities.PageNotificationsActivityInjector;
import com.cyvovel.component.postSharing.PostSharingActivity;
import com.cyvovel.component.postSharing.PostSharingActivityMembersInjector;
import com.cyvovel.component.profile.ProfileActivity;
import com.cyvovel.component.profile.ProfileActivityMembersInjector;
import com.cyvovel.component.profile.ProfileFeedFragment;
import com.cyvovel.component.profile.ProfileMembersInjector;
import com.cyvovel.component.profile.ProfilePresenter;
import com.cyvovel.component.profile.ProfileStatusView;
import com.cyvovel.component.profile.ProfileStatusViewMembersInjector;
import com.cyvovel.model.entity.notification.EmojiNotification;
import com.cyvovel.model.entity.notification.NetworkNotification;
import com.cyvovel.model.entity.notification.Notification;
import com.cyvovel.ui.activity.AnswersActivity;
import com.cyvovel.ui.activity.AnswersActivity_MembersInjector;
import com.cyvovel.ui.activity.EventActivity;
import com.cyvovel.ui.activity.EventActivityInjector;
import com.cyvovel.ui.activity.GroupActivity;
import com.cyvovel.ui.activity.GroupActivityInjector;
import com.cyvovel.ui.activity.GroupApplicationsActivity;
import com.cyvovel.ui.activity.GroupApplicationsActivityInjector;
import com.cyvovel.ui.activity.GroupCategoryActivity;
import com.cyvovel.ui.activity.GroupMembersActivity;
import com.cyvovel.ui.activity.GroupMembersMembersInjector;
import com.cyvovel.ui.activity.GroupEventSettingsActivity;
import com.cyvovel.ui.activity.MainActivity;
import com.cyvovel.ui.activity.MainActivityInjector;
import com.cyvovel.ui.activity.SplashActivity;
import com.cyvovel.ui.activity.SplashActivityInjector;
import com.cyvovel.ui.activity.emojiPicker.ChatMessageActionsActivity;
import com.cyvovel.ui.activity.emojiPicker.ChatMessageActionsActivityMembersInjector;
import com.cyvovel.ui.base.BaseDebugSettingsActivity;
import com.cyvovel.ui.component.doodle.DoodleView;
import com.cyvovel.ui.component.doodle.DoodleViewMembersInjector;
import com.cyvovel.ui.component.options.GroupOptionsFragment;
import com.cyvovel.ui.component.options.OptionsMembersInjector;
import com.cyvovel.ui.component.overlay.EmojiStickerView;
import com.cyvovel.ui.component.overlay.StickerInjector;
import com.cyvovel.ui.component.tagsMentions.view.TMEditText;
import com.cyvovel.ui.component.video.DataSourceFactories;
import com.cyvovel.ui.component.video.VideoViewActivity;
import com.cyvovel.ui.fragment.CommunitiesFragment;
import com.cyvovel.ui.fragment.CommunitiesFragmentMembersInjector;
import com.cyvovel.ui.fragment.ContactsFragment;
import com.cyvovel.ui.fragment.ContactsFragmentInjector;
import com.cyvovel.ui.fragment.EventFragment;
import com.cyvovel.ui.fragment.FeedFragment;
import com.cyvovel.component.wrappers.view.GroupAlertFeedFragment;
import com.cyvovel.ui.fragment.GroupFragment;
import com.cyvovel.ui.fragment.GroupFragmentMembersInjector;
import com.cyvovel.ui.fragment.HashTagFeedFragment;
import com.cyvovel.ui.fragment.HomeFragment;
import com.cyvovel.ui.fragment.HomeFragmentMembersInjector;
import com.cyvovel.ui.fragment.NotificationFragmentMembersInjector;
import com.cyvovel.ui.fragment.NotificationsFragment;
import com.cyvovel.ui.fragment.SmartSearchFragment;
import com.cyvovel.ui.fragment.SmartSearchFragmentInjector;
import com.cyvovel.ui.fragment.base.ListFragmentMembersInjector;
import com.cyvovel.ui.services.QuickReplyService;
import com.cyvovel.ui.services.QuickReplyServiceInjector;

import java.util.Set;

import mewe.emoji.picker.EmojiBottomPicker;
import mewe.emoji.picker.EmojiFastPickerViewModel;
import mewe.emoji.picker.EmojiFloatingPicker;
import mewe.emoji.picker.EmojiKeyProvider;
import mewe.emoji.picker.EmojiPickerBaseInjector;
import mewe.emoji.picker.EmojiPopupManager;
import mewe.emoji.picker.EmojiPickerSizeResolver;
import mewe.emoji.picker.EmojiPickerViewModel;
import mewe.emoji.ui.EmojiSearchView;
import mewe.emoji.ui.EmojiSearchViewInjector;
import mewe.emoji.ui.EmojisViewPager;
import mewe.emoji.ui.EmojisViewPagerInjector;
import mewe.emoji.ui.bundle.BundleSwitcherViewModel;
import mewe.emoji.ui.bundle.EmojiBundleSwitcher;
import mewe.emoji.ui.bundle.EmojiBundleSwitcherInjector;
import mewe.emoji.ui.category.EmojiCategorySwitcher;
import mewe.emoji.ui.category.EmojiCategorySwitcherInjector;
import mewe.emoji.ui.widget.ChatEmojiconsWidget;
import mewe.emoji.ui.widget.ChatEmojiconsWidgetInjector;
import mewe.emoji.ui.widget.EmojiEditText;
import mewe.emoji.ui.widget.EmojiEditTextInjector;
import mewe.emoji.ui.widget.EmojiTextView;
import mewe.emoji.ui.widget.EmojiTextViewInjector;
import mewe.emoji.ui.widget.EmojiconsWidget;
import mewe.emoji.ui.widget.EmojiconsWidgetInjector;
import mewe.emoji.ui.widget.PostEmojiPickerButton;
import mewe.emoji.ui.widget.PostEmojiPickerButtonInjector;

/**
 * Nothing is built when the component is constructed, apart from the AppVisibilityTracker field:
 * initialize only stores lambdas. The first get() on a scoped provider does the actual
 * construction and pulls in whatever that lambda reads.
 */
public final class ApplicationComponent implements AppComponent {
  /**
   * Scoped. One PageRepository, built from a PageRepository2, a CommunityDatabase and the scoped
   * PageApi the first time it is read.
   */
  private Provider<PageRepository> pageRepositoryProvider;

  private Provider<AuthSession> authSessionProvider;

  private Provider<ChatBroadcaster> chatBroadcasterProvider;

  private Provider<AttachmentUploadApi> attachmentUploadApiProvider;

  private Provider<ReplyRepository> replyRepositoryProvider;

  private Provider<CommentRepository> commentRepositoryProvider;

  private Provider<EmojiParser> emojiParserProvider;

  /**
   * Unscoped, and read only by wrapperRepositoryProvider. providePostDataSource does not use it
   * and builds its own chain on each call.
   */
  private Provider<PostDataSource> postDataSourceProvider;

  private Provider<WrapperRepository2> wrapperRepositoryProvider;

  private Provider<WrapperDao> wrapperDaoProvider;

  /**
   * This field and the three calling-related providers after it are read only inside
   * callingControllerProvider. Their objects are therefore built once, when the first
   * CallingActivity is injected.
   */
  private Provider<CallServiceAdapter> callServiceAdapterProvider;

  private Provider<ChatThreadStore> chatThreadStoreProvider;

  private Provider<ChatThreadRepository> chatThreadRepositoryProvider;

  private Provider<VoiceRecorder2> voiceRecorderProvider;

  private Provider<CallingController> callingControllerProvider;

  private Provider<KeyValueSink> keyValueSinkProvider;

  /**
   * Root of most providers here; nearly every lambda and create helper reads the application
   * Context through it.
   */
  private Provider<Context> contextProvider;

  /**
   * Created eagerly with the component, unlike every provider-backed object. The same instance is
   * returned by appVisibilityTracker().
   */
  private final AppVisibilityTracker appVisibilityTracker = new AppVisibilityTracker();

  private Provider<EmojiUpdateManager> emojiUpdateManagerProvider;

  private Provider<EmojiBundleNames> emojiBundleStringRepositoryProvider;

  private Provider<EmojiDataStore> emojiDataStoreProvider;

  private Provider<RecentEmojiList> recentEmojiListProvider;

  /**
   * Holds whatever AppSettingsModule.provideAppSettings returns, typed as AccountTypeProvider. It
   * is injected as appSettings into several screens and into PostViewBinder.
   */
  private Provider<AccountTypeProvider> appSettingsProvider;

  private Provider<ActivityResultHub> activityResultHubProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  private Provider<SocialDatabaseHelper> databaseHelperProvider;

  /**
   * The single BriteDatabase under every store, repository and DAO built in this class. Each of
   * those is a new wrapper object over this one database.
   */
  private Provider<BriteDatabase> databaseProvider;

  private Provider<PageRepository2> pageRepository2Provider;

  private Provider<CommunityDatabase> communityDatabaseProvider;

  private Provider<SessionStore> sessionStoreProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<ApiSettings> apiSettingsProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<PageApi> pageApiProvider;

  /**
   * The module objects kept as fields are the ones that methods outside initialize call directly
   * on each request, not through a provider.
   */
  private final AppModule appModule;

  private final GroupRepositoryFactory groupRepositoryFactory;

  private final ChatThreadModule chatThreadModule;

  private final ApiServiceFactory apiServiceFactory;

  /**
   * This is the imported fcm NotificationHandlers module. It is a different class from
   * unnamed.NotificationHandlers, which injectAnswersActivity constructs.
   */
  private final NotificationHandlers notificationHandlers;

  private final FcmModule fcmModule;

  private final DataSourceFactories dataSourceFactories;

  private final NotificationMapperModule notificationMapperModule;

  private final PageModule pageModule;

  /**
   * Every parameter arrives non-null from Builder.build, which fills defaults for all modules but
   * two. The fields are assigned before initialize runs.
   */
  private ApplicationComponent(
      AppModule appModuleParam,
      AppSettingsModule appSettingsModuleParam,
      SchedulerModule schedulerModuleParam,
      PageModule pageModuleParam,
      NetworkClientFactory networkClientFactoryParam,
      RepositoryFactory repositoryFactoryParam,
      AuthManagerFactory authManagerFactoryParam,
      GroupRepositoryFactory groupRepositoryFactoryParam,
      ChatThreadModule chatThreadModuleParam,
      ApiServiceFactory apiServiceFactoryParam,
      WrappersModule wrappersModuleParam,
      CallPresenterFactory2 callPresenterFactoryParam,
      CallingClientProvider callingClientProviderParam,
      ComponentFactory componentFactoryParam,
      NotificationHandlers notificationHandlersParam,
      FcmModule fcmModuleParam,
      DataSourceFactories dataSourceFactoriesParam,
      NotificationMapperModule notificationMapperModuleParam,
      DataModule dataModuleParam) {
    this.appModule = appModuleParam;
    this.groupRepositoryFactory = groupRepositoryFactoryParam;
    this.chatThreadModule = chatThreadModuleParam;
    this.apiServiceFactory = apiServiceFactoryParam;
    this.notificationHandlers = notificationHandlersParam;
    this.fcmModule = fcmModuleParam;
    this.dataSourceFactories = dataSourceFactoriesParam;
    this.notificationMapperModule = notificationMapperModuleParam;
    this.pageModule = pageModuleParam;
    // The lambdas in initialize capture these parameters, not the fields. Both refer to the same
    // module objects, so either path reaches the same module.
    initialize(appModuleParam, appSettingsModuleParam, schedulerModuleParam, pageModuleParam,
        networkClientFactoryParam, repositoryFactoryParam, authManagerFactoryParam,
        groupRepositoryFactoryParam, chatThreadModuleParam,
        apiServiceFactoryParam, wrappersModuleParam,
        callPresenterFactoryParam, callingClientProviderParam, componentFactoryParam,
        notificationHandlersParam, fcmModuleParam, dataSourceFactoriesParam,
        notificationMapperModuleParam, dataModuleParam);
  }

  /**
   * The only way to create a component, because the constructor is private.
   */
  public static ApplicationComponent.Builder builder() {
    return new ApplicationComponent.Builder();
  }

  /**
   * Each lambda reads other provider fields when its get() runs, not when it is assigned, and
   * nothing in this method calls get(). So no object is constructed here, only wiring.
   */
  private void initialize(
      AppModule appModuleParam,
      AppSettingsModule appSettingsModuleParam,
      SchedulerModule schedulerModuleParam,
      PageModule pageModuleParam,
      NetworkClientFactory networkClientFactoryParam,
      RepositoryFactory repositoryFactoryParam,
      AuthManagerFactory authManagerFactoryParam,
      GroupRepositoryFactory groupRepositoryFactoryParam,
      ChatThreadModule chatThreadModuleParam,
      ApiServiceFactory apiServiceFactoryParam,
      WrappersModule wrappersModuleParam,
      CallPresenterFactory2 callPresenterFactoryParam,
      CallingClientProvider callingClientProviderParam,
      ComponentFactory componentFactoryParam,
      NotificationHandlers notificationHandlersParam,
      FcmModule fcmModuleParam,
      DataSourceFactories dataSourceFactoriesParam,
      NotificationMapperModule notificationMapperModuleParam,
      DataModule dataModuleParam) {
    // Scoped, so getApplicationContext is called once, on the first get(). Every later caller
    // receives that same Context.
    this.contextProvider = DoubleCheck.provider(() -> appModuleParam.getApplicationContext());
    // This provider is not wrapped in DoubleCheck, so every get() builds a new EmojiUpdateManager.
    // Only the scoped EmojiCache2 on the next lines holds one fixed instance, the one it received
    // when it was first built.
    this.emojiUpdateManagerProvider = () -> appModuleParam.provideEmojiSearch(contextProvider.get());
    // Unscoped, but read only by the scoped emoji store below, so in practice one EmojiBundleNames
    // is built.
    this.emojiBundleStringRepositoryProvider = () -> new EmojiBundleNames(contextProvider.get());
    // DoubleCheck.provider memoizes, so one EmojiCache2 lives as long as this component. Every
    // parser, picker, switcher and binder below reads this same store, even when the object
    // wrapping it is new.
    this.emojiDataStoreProvider = DoubleCheck.provider(() -> new EmojiDataStore(emojiUpdateManagerProvider.get(), emojiBundleStringRepositoryProvider.get()));
    // Scoped and built over the shared emoji store. Every picker, search view, pager, adapter and
    // emoji repository gets this same recents list.
    this.recentEmojiListProvider = DoubleCheck.provider(() -> new RecentEmojiList(contextProvider.get(), emojiDataStoreProvider.get()));
    // The method reference is bound to this module object. AppSettingsModule is asked once, on
    // first use, and the result is then reused.
    this.appSettingsProvider = DoubleCheck.provider(appSettingsModuleParam::provideAppSettings);
    // One hub for the component. The reaction controller, both ChatMessageActionRouter uses, the
    // profile navigator and the emoji picker helper are all built over it.
    this.activityResultHubProvider = DoubleCheck.provider(ActivityResultHub::new);
    this.schedulersProvider = DoubleCheck.provider(schedulerModuleParam::provideSchedulerProvider);
    // The helper must be assigned before the database provider on the next line, which takes it.
    // Both are scoped, so the whole component shares one BriteDatabase.
    this.databaseHelperProvider = DoubleCheck.provider(() -> appModuleParam.provideSqliteHelper(contextProvider.get()));
    this.databaseProvider = DoubleCheck.provider(() -> appModuleParam.provideSqlBrite(databaseHelperProvider.get()));
    // Unscoped, but this provider and the next are read only by the scoped pageRepositoryProvider,
    // so each is built once there. providePageRepository2 and provideCommunityDatabase build
    // separate objects.
    this.pageRepository2Provider = () -> new PageRepository2(databaseProvider.get());
    this.communityDatabaseProvider = () -> new CommunityDatabase(databaseProvider.get());
    // Scoped session store from RepositoryFactory. The HTTP client, the auth session and
    // SplashActivity all read this one store.
    this.sessionStoreProvider = DoubleCheck.provider(() -> repositoryFactoryParam.createRepository(contextProvider.get()));
    // The network chain runs session store, OkHttpClient, Retrofit, then PageApi, and each link is
    // scoped. The first read of pageApiProvider builds all four once, and later readers reuse
    // them.
    this.httpClientProvider = DoubleCheck.provider(() -> networkClientFactoryParam.createHttpClient(sessionStoreProvider.get()));
    this.retrofitProvider = DoubleCheck.provider(() -> networkClientFactoryParam.buildRetrofit(httpClientProvider.get()));
    this.pageApiProvider = DoubleCheck.provider(() -> pageModuleParam.providePagesApi(retrofitProvider.get()));
    this.pageRepositoryProvider = DoubleCheck.provider(() -> pageModuleParam.providePageRepository(pageRepository2Provider.get(), communityDatabaseProvider.get(), pageApiProvider.get()));
    // Scoped. The auth session combines the shared session store with the Context and is handed to
    // MainActivity and to provideAuthStatsHolder.
    this.authSessionProvider = DoubleCheck.provider(() -> authManagerFactoryParam.createAuthManager(sessionStoreProvider.get(), contextProvider.get()));
    this.chatBroadcasterProvider = DoubleCheck.provider(() -> new ChatBroadcaster(contextProvider.get()));
    // Constructor reference for AttachmentUploader, stored under the AttachmentUploadApi type.
    // Every upload factory made by createChatAttachmentUploader shares this one instance.
    this.attachmentUploadApiProvider = DoubleCheck.provider(AttachmentUploader::new);
    // These five unscoped providers feed only wrapperDaoProvider, which is scoped. The chain
    // ReplyRepository, CommentRepository, EmojiParser, PostDataSource and WrapperRepository2 is
    // therefore built once, for the WrapperDao alone.
    this.replyRepositoryProvider = () -> new ReplyRepository(databaseProvider.get());
    this.commentRepositoryProvider = () -> new CommentRepository(databaseProvider.get(), replyRepositoryProvider.get());
    this.emojiParserProvider = () -> new EmojiParser(emojiDataStoreProvider.get());
    this.postDataSourceProvider = () -> new PostDataSource(databaseProvider.get(), commentRepositoryProvider.get(), emojiParserProvider.get());
    this.wrapperRepositoryProvider = () -> new WrapperRepository2(databaseProvider.get(), postDataSourceProvider.get());
    // Scoped. The WrappersModule combines the one WrapperRepository2 chain above with the shared
    // Retrofit.
    this.wrapperDaoProvider = DoubleCheck.provider(() -> wrappersModuleParam.createWrappersRepository(wrapperRepositoryProvider.get(), retrofitProvider.get()));
    // Scoped and built over the shared OkHttpClient, so forcing it also builds the session store
    // if that has not happened yet.
    this.apiSettingsProvider = DoubleCheck.provider(() -> new ApiSettings(httpClientProvider.get()));
    // Constructor reference with no dependencies. apiClient() returns the same instance on every
    // call.
    this.apiClientProvider = DoubleCheck.provider(ApiClient::new);
    this.callServiceAdapterProvider = () -> callingClientProviderParam.createCallingClient(retrofitProvider.get());
    this.chatThreadStoreProvider = () -> new ChatThreadStore(databaseProvider.get());
    this.chatThreadRepositoryProvider = () -> chatThreadModuleParam.provideChatThreadRepository(retrofitProvider.get(), chatThreadStoreProvider.get());
    this.voiceRecorderProvider = () -> componentFactoryParam.create(contextProvider.get());
    // Scoped. Every CallingActivity injected during the component's life receives this same
    // controller, so the object outlives any single activity.
    this.callingControllerProvider = DoubleCheck.provider(() -> callPresenterFactoryParam.createCallPresenter(callServiceAdapterProvider.get(), chatThreadRepositoryProvider.get(), voiceRecorderProvider.get(), schedulersProvider.get()));
    // Scoped. Its only reader is injectApp, so it is first built when App is injected.
    this.keyValueSinkProvider = DoubleCheck.provider(dataModuleParam::createSource);
  }

  @Override
  public OkHttpClient provideHttpClient() {
    // The same client that Retrofit, ApiSettings and the video OkHttp data source factory are
    // built on.
    return httpClientProvider.get();
  }

  @Override
  public WrapperDao provideWrapperDao() {
    return wrapperDaoProvider.get();
  }

  @Override
  public AttachmentUploadApi provideAttachmentUploadApi() {
    return attachmentUploadApiProvider.get();
  }

  @Override
  public ReplyRepository provideReplyRepository() {
    // A fresh repository is returned on every call, all over the one scoped BriteDatabase.
    // replyRepositoryProvider is read only when building commentRepositoryProvider in initialize.
    return new ReplyRepository(databaseProvider.get());
  }

  @Override
  public ChatThreadRepository provideChatThreadRepository() {
    // Each call builds a new repository with a new ChatThreadStore, over the shared Retrofit and
    // database. This is separate from the repository held inside the calling controller.
    return chatThreadModule.provideChatThreadRepository(retrofitProvider.get(), provideChatThreadStore());
  }

  @Override
  public WrapperRepository2 provideWrapperRepository() {
    // A new WrapperRepository2 on each call, with a new PostDataSource chain. Only the scoped
    // WrapperDao holds the copy built in initialize.
    return new WrapperRepository2(databaseProvider.get(), providePostDataSource());
  }

  @Override
  public HintRepository provideHintRepository() {
    // AppModule is asked on every call and this class keeps no copy. Whether callers share a
    // HintRepository depends on the module.
    return appModule.provideHintRepository(retrofitProvider.get());
  }

  @Override
  public AuthSession provideAuthStatsHolder() {
    return authSessionProvider.get();
  }

  @Override
  public SchedulerProvider provideSchedulerProvider() {
    return schedulersProvider.get();
  }

  @Override
  public GroupRepository provideGroupRepository() {
    // A new GroupRepository on each call, from the shared database and Retrofit.
    return groupRepositoryFactory.createGroupRepository(databaseProvider.get(), retrofitProvider.get());
  }

  @Override
  public RootEphemeralKeyStore provideRootEphemeralKeyStore() {
    // Like ChainSendKeyStore, SecretChatInitDataStore and ChainReadKeyDao, a new wrapper object on
    // each call. All four sit on the one scoped BriteDatabase.
    return new RootEphemeralKeyStore(databaseProvider.get());
  }

  /**
   * Returns the scoped emoji store, the same object that emojiCache() returns.
   */
  public EmojiCache2 provideEmojiDataStore() {
    return emojiDataStoreProvider.get();
  }

  @Override
  public ChatBroadcaster provideChatBroadcaster() {
    return chatBroadcasterProvider.get();
  }

  @Override
  public CommunityDatabase provideCommunityDatabase() {
    return new CommunityDatabase(databaseProvider.get());
  }

  public EmojiImageBinder provideEmojiImageBinder() {
    // A new binder on each call, reading the shared emoji store. EmojiconsWidget,
    // ChatEmojiconsWidget, ProfileStatusView and UserEmojiListAdapter each get their own binder.
    return new EmojiImageBinder(emojiDataStoreProvider.get());
  }

  @Override
  public PageRepository providePageRepository() {
    return pageRepositoryProvider.get();
  }

  @Override
  public EventsRepository provideEventsRepository() {
    // New on each call and built only over the shared Retrofit, so it does not touch the database.
    return new EventsRepository(retrofitProvider.get());
  }

  @Override
  public PageRepository2 providePageRepository2() {
    return new PageRepository2(databaseProvider.get());
  }

  @Override
  public EventParticipationApi3 provideEventParticipationApi() {
    // ApiServiceFactory creates a new service over the shared Retrofit on each call.
    return apiServiceFactory.createService(retrofitProvider.get());
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public CommentRepository provideCommentRepository() {
    // The reply repository comes from provideReplyRepository, so each comment repository has its
    // own ReplyRepository.
    return new CommentRepository(databaseProvider.get(), provideReplyRepository());
  }

  @Override
  public ChatMessageStore provideChatMessageStore() {
    // Each call builds a whole chain. The PostDataSource brings its own CommentRepository,
    // ReplyRepository and EmojiParser, and a second new EmojiParser is passed next to it, so one
    // store holds two parsers.
    return new ChatMessageStore(databaseProvider.get(), providePostDataSource(), provideEmojiParser());
  }

  @Override
  public ChainSendKeyStore provideChainSendKeyStore() {
    return new ChainSendKeyStore(databaseProvider.get());
  }

  @Override
  public EmojiParser provideEmojiParser() {
    // A new parser on each call. All parsers read the one scoped emoji store, so they see the same
    // emoji data.
    return new EmojiParser(emojiDataStoreProvider.get());
  }

  @Override
  public EmojiParser emojiParser() {
    // Same as provideEmojiParser, so each call also returns a new parser.
    return provideEmojiParser();
  }


  /**
   * Each call returns a newly built ChatMessageSender, not a cached one.
   */
  @Override
  public JobCreator jobCreator() {
    // The sender is the app's job creator: it builds posting, answer, chat and call jobs.
    return provideChatMessageSender();
  }

  @Override
  public AppVisibilityTracker appVisibilityTracker() {
    // Returns the field created with the component; no provider is involved.
    return appVisibilityTracker;
  }

  @Override
  public ChatMessageSender provideChatMessageSender() {
    // The Retrofit, broadcaster and Context are shared. The upload factory and message saver are
    // new for each sender, and the saver in turn builds a new ChatMessageStore and
    // ChatThreadStore.
    return new ChatMessageSender(retrofitProvider.get(), chatBroadcasterProvider.get(), createChatAttachmentUploader(), contextProvider.get(), createChatMessageSaver());
  }

  @Override
  public EmojiReactionController provideEmojiReactionController() {
    // A new controller on each call. Its ActivityResultHub is the shared one, so results routed
    // through the hub reach whichever controller listens.
    return new EmojiReactionController(activityResultHubProvider.get());
  }

  @Override
  public ActivityResultHub provideActivityResultHub() {
    // activityResultHub() below returns the same scoped hub, so both names give one object.
    return activityResultHubProvider.get();
  }

  @Override
  public ActivityResultHub activityResultHub() {
    return activityResultHubProvider.get();
  }

  @Override
  public EmojiCache2 emojiCache() {
    return emojiDataStoreProvider.get();
  }

  @Override
  public ApiClient apiClient() {
    // Scoped, so every caller gets the one ApiClient.
    return apiClientProvider.get();
  }

  @Override
  public ApiSettings apiSettings() {
    return apiSettingsProvider.get();
  }

  @Override
  public SessionStore provideSessionStore() {
    // The same store behind the HTTP client, the auth session and SplashActivity.
    return sessionStoreProvider.get();
  }

  @Override
  public SecretChatInitDataStore provideSecretChatInitDataStore() {
    return new SecretChatInitDataStore(databaseProvider.get());
  }

  @Override
  public ChainReadKeyDao provideChainReadKeyDao() {
    return new ChainReadKeyDao(databaseProvider.get());
  }

  @Override
  public Retrofit photoStreamStorage() {
    // Returns the same scoped Retrofit as getRetrofit, not a separate instance.
    return getRetrofit();
  }

  @Override
  public Retrofit getRetrofit() {
    return retrofitProvider.get();
  }

  @Override
  public ChatThreadStore provideChatThreadStore() {
    return new ChatThreadStore(databaseProvider.get());
  }

  @Override
  public ChatThreadStore getChatThreadStore() {
    // Forwards to provideChatThreadStore, so each call also yields a new store.
    return provideChatThreadStore();
  }

  @Override
  public ChatMessageStore getChatMessageStore() {
    // Forwards to provideChatMessageStore, so each call builds a full new store chain.
    return provideChatMessageStore();
  }

  @Override
  public WrapperDao getWrapperDao() {
    // Forwards to provideWrapperDao and returns the scoped WrapperDao.
    return provideWrapperDao();
  }

  @Override
  public PostDataSource postDataSource() {
    // Forwards to providePostDataSource, so each call builds a new chain.
    return providePostDataSource();
  }

  @Override
  public BriteDatabase getDatabase() {
    // Forwards to provideDatabase and returns the one scoped BriteDatabase.
    return provideDatabase();
  }

  @Override
  public BriteDatabase provideDatabase() {
    return databaseProvider.get();
  }

  @Override
  public PostDataSource providePostDataSource() {
    // Every call constructs a new CommentRepository, which in turn constructs a new
    // ReplyRepository, plus a new EmojiParser. All of them sit over the single scoped BriteDatabase.
    return new PostDataSource(databaseProvider.get(), provideCommentRepository(), provideEmojiParser());
  }

  /**
   * The public inject methods are the entry points declared by AppComponent. Most forward to a
   * private helper that fills the instance and returns it, and these entry points drop that return
   * value.
   */
  @Override
  public void inject(PostViewBinder postViewBinder) {
    injectPostViewBinder(postViewBinder);
  }

  @Override
  public void injectTextView(EmojiTextView view) {
    injectEmojiTextView(view);
  }

  @Override
  public void injectEditText(EmojiEditText text) {
    injectEmojiEditText(text);
  }

  @Override
  public void injectBottomPicker(EmojiBottomPicker picker) {
    injectEmojiBottomPicker(picker);
  }

  @Override
  public void injectViewPager(EmojisViewPager pager) {
    injectEmojisViewPager(pager);
  }

  @Override
  public void injectBundleSwitcher(EmojiBundleSwitcher switcher) {
    injectEmojiBundleSwitcher(switcher);
  }

  @Override
  public void injectCategorySwitcher(EmojiCategorySwitcher switcher) {
    injectEmojiCategorySwitcher(switcher);
  }

  @Override
  public void injectSearchView(EmojiSearchView view) {
    injectEmojiSearchView(view);
  }

  @Override
  public void injectFloatingPicker(EmojiFloatingPicker picker) {
    injectEmojiFloatingPicker(picker);
  }

  @Override
  public void injectPickerButton(PostEmojiPickerButton button) {
    injectPostEmojiPickerButton(button);
  }

  @Override
  public void injectEmojiconsWidget(EmojiconsWidget widget) {
    injectEmojiconsWidgetMembers(widget);
  }

  @Override
  public void injectChatWidget(ChatEmojiconsWidget widget) {
    injectChatEmojiconsWidget(widget);
  }

  /**
   * The picker fragment, adapter and fast picker fragment are filled through setters in their
   * helpers rather than static injectors.
   */
  @Override
  public void injectPickerFragment(EmojiPickerFragment emojiPickerFragment) {
    injectEmojiPickerFragment(emojiPickerFragment);
  }

  @Override
  public void injectPickerAdapter(EmojiPickerAdapter emojiPickerAdapter) {
    injectEmojiPickerAdapter(emojiPickerAdapter);
  }

  @Override
  public void injectFastPickerFragment(EmojiFastPickerFragment emojiFastPickerFragment) {
    injectEmojiFastPickerFragment(emojiFastPickerFragment);
  }

  @Override
  public void inject(GroupActivity activity) {
    // Builds a new NotificationHandlerGroup per activity from three parts: an invitation factory,
    // a group-removed handler and an event-deleted factory. All three are bound to the application
    // Context.
    GroupActivityInjector.injectField(activity, new NotificationHandlerGroup(createInvitationNotificationFactory(),
        new GroupRemovedNotificationHandler(contextProvider.get()), createEventDeletedNotificationFactory()));
  }

  @Override
  public void inject(GroupApplicationsActivity activity) {
    // A new factory per activity, bound to the application Context.
    GroupApplicationsActivityInjector.injectField(activity, createGroupApplicationNotificationFactory());
  }

  @Override
  public void inject(GroupMembersActivity activity) {
    // A new member-joined factory per activity, bound to the application Context.
    GroupMembersMembersInjector.injectNotificationFactory(activity, createMemberJoinedNotificationFactory());
  }

  @Override
  public void inject(HighlightController highlightController) {
    // The helper sets nothing, so the controller comes back as it was passed in.
    injectHighlightController(highlightController);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(CallingActivity activity) {
    injectCallingActivity(activity);
  }

  @Override
  public void inject(LoaderActivity activity) {
    injectLoaderActivity(activity);
  }

  @Override
  public void inject(ProfileActivity activity) {
    injectProfileActivity(activity);
  }

  @Override
  public void inject(GiphyActivity activity) {
    injectGiphyActivity(activity);
  }

  @Override
  public void inject(GroupCategoryActivity activity) {
  }

  @Override
  public void inject(GroupEventSettingsActivity activity) {
    injectGroupEventSettingsActivity(activity);
  }

  @Override
  public void inject(EventActivity activity) {
    injectEventActivity(activity);
  }

  @Override
  public void inject(ChatMessageActionsActivity activity) {
    injectChatMessageActionsActivity(activity);
  }

  @Override
  public void inject(BaseDebugSettingsActivity activity) {
  }

  @Override
  public void inject(ChatMessageActionsPresenter presenter) {
    injectChatMessageActionsPresenter(presenter);
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(AnswersActivity activity) {
    injectAnswersActivity(activity);
  }

  @Override
  public void inject(CommunitiesFragment communitiesFragment) {
    // Only the scoped settings object is set, and no private helper is involved.
    CommunitiesFragmentMembersInjector.injectAppSettings(communitiesFragment, appSettingsProvider.get());
  }

  @Override
  public void inject(PageNotificationsActivity activity) {
    injectPageNotificationsActivity(activity);
  }

  @Override
  public void inject(PageActivity activity) {
    injectPageActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(VideoViewActivity activity) {
    injectVideoViewActivity(activity);
  }

  @Override
  public void inject(PostSharingActivity activity) {
    injectPostSharingActivity(activity);
  }

  @Override
  public void inject(GroupFragment groupFragment) {
    injectGroupFragment(groupFragment);
  }

  @Override
  public void inject(FeedFragment feedFragment) {
    injectFeedFragment(feedFragment);
  }

  @Override
  public void inject(HashTagFeedFragment hashTagFeedFragment) {
    injectHashTagFeedFragment(hashTagFeedFragment);
  }

  @Override
  public void inject(ProfileFeedFragment profileFeedFragment) {
    injectProfileFeedFragment(profileFeedFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    injectNotificationsFragment(notificationsFragment);
  }

  @Override
  public void inject(GroupOptionsFragment groupOptionsFragment) {
    injectGroupOptionsFragment(groupOptionsFragment);
  }

  @Override
  public void inject(GroupAlertFeedFragment groupAlertFeedFragment) {
    injectGroupAlertFeedFragment(groupAlertFeedFragment);
  }

  @Override
  public void inject(PageInfoFragment pageInfoFragment) {
    injectPageInfoFragment(pageInfoFragment);
  }

  @Override
  public void inject(PageAboutFragment pageAboutFragment) {
    injectPageAboutFragment(pageAboutFragment);
  }

  @Override
  public void inject(EventFragment eventFragment) {
    // Handled inline through ListFragmentMembersInjector, the same injector the feed, group,
    // hashtag, home, profile-feed, page-info and group-alert fragments use. Each fragment receives
    // a new parser.
    ListFragmentMembersInjector.injectEmojiParser(eventFragment, provideEmojiParser());
  }

  @Override
  public void inject(ContactsFragment fragment) {
    injectContactsFragment(fragment);
  }

  @Override
  public void inject(SmartSearchFragment searchFragment) {
    injectSmartSearchFragment(searchFragment);
  }

  @Override
  public void inject(AppFcmListenerService service) {
    injectAppFcmListenerService(service);
  }

  @Override
  public void inject(QuickReplyService service) {
    injectQuickReplyService(service);
  }

  @Override
  public void inject(ProfilePresenter profilePresenter) {
    injectProfilePresenter(profilePresenter);
  }

  public void inject(UserEmojiListAdapter userEmojiListAdapter) {
    injectUserEmojiListAdapter(userEmojiListAdapter);
  }

  @Override
  public void inject(ProfileStatusView view) {
    injectProfileStatusView(view);
  }

  @Override
  public void inject(DoodleView view) {
    injectDoodleView(view);
  }

  @Override
  public void inject(EmojiStickerView sticker) {
    injectEmojiStickerView(sticker);
  }

  @Override
  public void inject(TMEditText text) {
    injectTMEditText(text);
  }

  /**
   * Both sets are built anew on each service injection. The listeners merge handlers from the two
   * notification modules, and the channels merge type resolvers from the same two modules.
   */
  private AppFcmListenerService injectAppFcmListenerService(AppFcmListenerService instance) {
    AppFcmListenerServiceMembersInjector.injectListeners(instance, createFcmRegistry());
    AppFcmListenerServiceMembersInjector.injectChannels(instance, createFcmServices());
    return instance;
  }

  private AnswersActivity injectAnswersActivity(AnswersActivity instance) {
    // The post-notification handler chain (unnamed.NotificationHandlers), built fresh per activity.
    AnswersActivity_MembersInjector.injectNotificationHandlers(instance, new unnamed.NotificationHandlers(
        new MentionNotificationFactory(contextProvider.get()), createCommentNotificationHandler(), createEmojiNotificationFactory(),
        new PollEndedNotificationFactory(contextProvider.get()), new EmojiNotificationFactory2(contextProvider.get()),
        new PostMentionNotificationHandler(contextProvider.get()), createFcmPostNotificationCreator()));
    // This parser is separate from the objects inside the handler chain above. appSettings is the
    // scoped instance.
    AnswersActivity_MembersInjector.injectEmojiParser(instance, provideEmojiParser());
    AnswersActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    return instance;
  }

  private App injectApp(App instance) {
    // The scoped sink is first constructed here, because injectApp is its only reader.
    AppComponentInjector.injectComponent(instance, keyValueSinkProvider.get());
    return instance;
  }

  private CallingActivity injectCallingActivity(CallingActivity instance) {
    // The first call builds the whole calling chain. That is a calling client over Retrofit, a
    // chat thread repository with its own ChatThreadStore, a voice recorder from ComponentFactory,
    // and the scheduler provider.
    CallingActivityMembersInjector.injectPresenter(instance, callingControllerProvider.get());
    return instance;
  }

  private ChatMessageActionsActivity injectChatMessageActionsActivity(
      ChatMessageActionsActivity instance) {
    // The router is new per activity. The presenter below gets a second, separate
    // ChatMessageActionRouter over the same shared hub.
    ChatMessageActionsActivityMembersInjector.injectRouter(instance, createChatActions());
    ChatMessageActionsActivityMembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    // The size resolver comes from AppModule, which is asked on each injection with the
    // application Context.
    ChatMessageActionsActivityMembersInjector.injectEmojiPicker(instance, createEmojiPickerSizeResolver());
    return instance;
  }

  private ChatMessageActionsPresenter injectChatMessageActionsPresenter(
      ChatMessageActionsPresenter instance) {
    // The helper is a new ChatMessageStore, which brings its own PostDataSource chain and two
    // EmojiParser objects.
    ActionStateInjector.setActionHelper(instance, provideChatMessageStore());
    ActionStateInjector.setActionSender(instance, createChatActions());
    return instance;
  }

  private ContactsFragment injectContactsFragment(ContactsFragment instance) {
    // A new NoOpTracker per fragment.
    ContactsFragmentInjector.injectSelector(instance, new NoOpTracker());
    return instance;
  }

  private DoodleView injectDoodleView(DoodleView instance) {
    // The view draws from the scoped emoji store, the same one every picker and parser reads.
    DoodleViewMembersInjector.injectEmojiDataStore(instance, emojiDataStoreProvider.get());
    return instance;
  }

  /**
   * The bottom and floating pickers get the same five injections, in the same order, through
   * EmojiPickerBaseInjector. Each picker gets a new parser, view model and size resolver, but the
   * shared recents list and emoji store underneath.
   */
  private EmojiBottomPicker injectEmojiBottomPicker(EmojiBottomPicker instance) {
    EmojiPickerBaseInjector.injectParser(instance, provideEmojiParser());
    EmojiPickerBaseInjector.injectRecentsManager(instance, recentEmojiListProvider.get());
    // The view model builds its own EmojiRepository, EmojiLabels and EmojiPopupManager, and that
    // manager holds a second new parser. One picker therefore ends up with two EmojiParser
    // objects, both reading the one emoji store.
    EmojiPickerBaseInjector.injectViewModel(instance, createEmojiPickerViewModel());
    // appModule.provideEmojiCache is called again for each picker, and this class keeps no copy of
    // the result.
    EmojiPickerBaseInjector.injectStoreResolver(instance, appModule.provideEmojiCache());
    EmojiPickerBaseInjector.injectSizeResolver(instance, createEmojiPickerSizeResolver());
    return instance;
  }

  private EmojiBundleSwitcher injectEmojiBundleSwitcher(EmojiBundleSwitcher instance) {
    // The view model gets its own EmojiRepository and EmojiLabels. The data store injected two
    // lines below is the same scoped object that repository wraps.
    EmojiBundleSwitcherInjector.injectViewModel(instance, createBundleSwitcherViewModel());
    EmojiBundleSwitcherInjector.injectStoreResolver(instance, appModule.provideEmojiCache());
    EmojiBundleSwitcherInjector.injectDataStore(instance, emojiDataStoreProvider.get());
    return instance;
  }

  private EmojiCategorySwitcher injectEmojiCategorySwitcher(EmojiCategorySwitcher instance) {
    EmojiCategorySwitcherInjector.injectDataStore(instance, emojiDataStoreProvider.get());
    return instance;
  }

  private EmojiEditText injectEmojiEditText(EmojiEditText instance) {
    EmojiEditTextInjector.injectEmojiSource(instance, provideEmojiParser());
    return instance;
  }

  private EmojiFastPickerFragment injectEmojiFastPickerFragment(
      EmojiFastPickerFragment instance) {
    // The view model wraps a new emoji key provider from AppModule, built over the shared
    // ActivityResultHub.
    instance.setViewModel(createFastPickerViewModel());
    return instance;
  }

  private EmojiFloatingPicker injectEmojiFloatingPicker(EmojiFloatingPicker instance) {
    EmojiPickerBaseInjector.injectParser(instance, provideEmojiParser());
    EmojiPickerBaseInjector.injectRecentsManager(instance, recentEmojiListProvider.get());
    EmojiPickerBaseInjector.injectViewModel(instance, createEmojiPickerViewModel());
    EmojiPickerBaseInjector.injectStoreResolver(instance, appModule.provideEmojiCache());
    EmojiPickerBaseInjector.injectSizeResolver(instance, createEmojiPickerSizeResolver());
    return instance;
  }

  private EmojiPickerAdapter injectEmojiPickerAdapter(EmojiPickerAdapter instance) {
    // Four setters fill the adapter. The store and recents list are shared; the strings repository
    // and the emoji repository are new per adapter.
    instance.setEmojiDataStore(emojiDataStoreProvider.get());
    instance.setEmojiStringsRepository(createEmojiSearch());
    instance.setEmojiRecentsManager(recentEmojiListProvider.get());
    instance.setEmojiRepository(createEmojiRepository());
    return instance;
  }

  private EmojiPickerFragment injectEmojiPickerFragment(EmojiPickerFragment instance) {
    // The fragment gets a view model with its own repository, labels and popup manager, plus a new
    // navigator and size resolver from AppModule.
    instance.setViewModel(createEmojiPickerViewModel());
    instance.setEmojiStoreResolver(appModule.provideEmojiCache());
    instance.setEmojiNavigator(createEmojiPickerHelper());
    instance.setEmojiPickerSizeResolver(createEmojiPickerSizeResolver());
    return instance;
  }

  private EmojiSearchView injectEmojiSearchView(EmojiSearchView instance) {
    // The data store and recents list are the scoped ones. The parser and the strings repository
    // are new for this view.
    EmojiSearchViewInjector.injectDataStore(instance, emojiDataStoreProvider.get());
    EmojiSearchViewInjector.injectParser(instance, provideEmojiParser());
    EmojiSearchViewInjector.injectRecentsManager(instance, recentEmojiListProvider.get());
    EmojiSearchViewInjector.injectStringsRepository(instance, createEmojiSearch());
    return instance;
  }

  private EmojiStickerView injectEmojiStickerView(EmojiStickerView instance) {
    // The sticker reads the scoped emoji store through StickerInjector's injectEmojiCache.
    StickerInjector.injectEmojiCache(instance, emojiDataStoreProvider.get());
    return instance;
  }

  private EmojiTextView injectEmojiTextView(EmojiTextView instance) {
    EmojiTextViewInjector.injectEmojiSource(instance, provideEmojiParser());
    return instance;
  }

  private EmojisViewPager injectEmojisViewPager(EmojisViewPager instance) {
    EmojisViewPagerInjector.injectDataStore(instance, emojiDataStoreProvider.get());
    EmojisViewPagerInjector.injectRecentsManager(instance, recentEmojiListProvider.get());
    // The pager's own EmojiRepository wraps the same scoped data store and recents list that are
    // injected directly on the lines around it.
    EmojisViewPagerInjector.injectRepository(instance, createEmojiRepository());
    EmojisViewPagerInjector.injectParser(instance, provideEmojiParser());
    EmojisViewPagerInjector.injectStringsRepository(instance, createEmojiSearch());
    return instance;
  }

  private EmojiconsWidget injectEmojiconsWidgetMembers(EmojiconsWidget instance) {
    // The image binder and the strings repository are both new per widget.
    EmojiconsWidgetInjector.injectEmojiLoader(instance, provideEmojiImageBinder());
    EmojiconsWidgetInjector.injectEmojiStringRepository(instance, createEmojiSearch());
    return instance;
  }

  private GiphyActivity injectGiphyActivity(GiphyActivity instance) {
    GiphyActivityInjector.injectPresenter(instance, provideEmojiParser());
    return instance;
  }

  private GroupAlertFeedFragment injectGroupAlertFeedFragment(GroupAlertFeedFragment instance) {
    // The same list-fragment path as the other feed fragments, with a new parser.
    ListFragmentMembersInjector.injectEmojiParser(instance, provideEmojiParser());
    return instance;
  }

  private GroupEventSettingsActivity injectGroupEventSettingsActivity(
      GroupEventSettingsActivity instance) {
    // GroupEventSettingsActivity takes the scoped settings object through a plain setter.
    instance.setAppSettings(appSettingsProvider.get());
    return instance;
  }

  private GroupFragment injectGroupFragment(GroupFragment instance) {
    ListFragmentMembersInjector.injectEmojiParser(instance, provideEmojiParser());
    // This fragment's post notification creator is its own new instance, bound to the application
    // Context.
    GroupFragmentMembersInjector.injectPostNotificationHandler(instance, createFcmPostNotificationCreator());
    return instance;
  }

  private GroupOptionsFragment injectGroupOptionsFragment(GroupOptionsFragment instance) {
    OptionsMembersInjector.injectEmojiParser(instance, provideEmojiParser());
    // A new EmptyProductSingle per fragment.
    OptionsMembersInjector.injectSecondField(instance, new EmptyProductSingle());
    return instance;
  }

  private EventActivity injectEventActivity(EventActivity instance) {
    // Four new notification objects per activity: attendance, invitation, reminder and update.
    // Each is bound to the application Context.
    EventActivityInjector.injectField(instance, createEventNotificationHandlers());
    return instance;
  }

  private FeedFragment injectFeedFragment(FeedFragment instance) {
    ListFragmentMembersInjector.injectEmojiParser(instance, provideEmojiParser());
    return instance;
  }

  private HashTagFeedFragment injectHashTagFeedFragment(HashTagFeedFragment instance) {
    ListFragmentMembersInjector.injectEmojiParser(instance, provideEmojiParser());
    return instance;
  }

  private HighlightController injectHighlightController(HighlightController instance) {
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    ListFragmentMembersInjector.injectEmojiParser(instance, provideEmojiParser());
    // HomeFragment's creator is its own instance, separate from the ones GroupFragment and
    // MainActivity receive.
    HomeFragmentMembersInjector.injectPostNotificationHandler(instance, createFcmPostNotificationCreator());
    HomeFragmentMembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    return instance;
  }

  private LoaderActivity injectLoaderActivity(LoaderActivity instance) {
    // Only the scoped scheduler provider is injected.
    LoaderActivityInjector.inject(instance, schedulersProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // This EmojiUpdateManager comes from a separate call to AppModule. It is not the one used to
    // build the scoped emoji store.
    MainActivityInjector.injectEmojiUpdateManager(instance, createEmojiUpdateManager());
    // SessionEventHandler and UserSessionManager are constructed fresh for every MainActivity
    // injection.
    MainActivityInjector.injectSessionEventHandler(instance, new SessionEventHandler());
    MainActivityInjector.injectSchedulersProvider(instance, schedulersProvider.get());
    MainActivityInjector.injectApplicationEventHandler(instance, new UserSessionManager());
    // The auth session is scoped, so each MainActivity gets the same object built from the shared
    // session store.
    MainActivityInjector.injectAppStatistic(instance, authSessionProvider.get());
    // This creator is separate from the ones given to HomeFragment and GroupFragment.
    MainActivityInjector.injectPostNotificationHandler(instance, createFcmPostNotificationCreator());
    return instance;
  }

  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    // A new NotificationRepository per fragment, over the shared database with two new mappers.
    // The network mapper injected next is a third, separate mapper.
    NotificationFragmentMembersInjector.injectDataSource(instance, createNotificationRepository());
    NotificationFragmentMembersInjector.injectNetworkMapper(instance, createNetworkNotificationMapper());
    return instance;
  }

  private PageActivity injectPageActivity(PageActivity instance) {
    // A new page invitation factory per activity, bound to the application Context.
    PageActivityInjector.injectPresenter(instance, createPageInvitationNotificationFactory());
    return instance;
  }

  private PageAboutFragment injectPageAboutFragment(PageAboutFragment instance) {
    PageAboutFragmentMembersInjector.injectEmojiParser(instance, provideEmojiParser());
    return instance;
  }

  private PageInfoFragment injectPageInfoFragment(PageInfoFragment instance) {
    ListFragmentMembersInjector.injectEmojiParser(instance, provideEmojiParser());
    return instance;
  }

  private PageNotificationsActivity injectPageNotificationsActivity(
      PageNotificationsActivity instance) {
    // A new page notification factory per activity, bound to the application Context.
    PageNotificationsActivityInjector.injectPresenter(instance, createPageNotificationFactory());
    return instance;
  }

  private PostEmojiPickerButton injectPostEmojiPickerButton(PostEmojiPickerButton instance) {
    // The size resolver and the navigator both come from AppModule on each injection; the
    // navigator is built over the shared hub.
    PostEmojiPickerButtonInjector.injectEmojiPickerSizeResolver(instance, createEmojiPickerSizeResolver());
    PostEmojiPickerButtonInjector.injectEmojiNavigator(instance, createEmojiPickerHelper());
    return instance;
  }

  private PostSharingActivity injectPostSharingActivity(PostSharingActivity instance) {
    // PostSharingActivityMembersInjector receives only a new EmojiParser.
    PostSharingActivityMembersInjector.injectMembers(instance, provideEmojiParser());
    return instance;
  }

  private PostViewBinder injectPostViewBinder(PostViewBinder instance) {
    // A new reaction controller over the shared hub. The settings object and the emoji store are
    // the scoped ones.
    PostViewBinderInjector.injectPostActions(instance, provideEmojiReactionController());
    PostViewBinderInjector.injectAppSettings(instance, appSettingsProvider.get());
    PostViewBinderInjector.injectLinkHandler(instance, provideEmojiParser());
    PostViewBinderInjector.injectMediaHandler(instance, emojiDataStoreProvider.get());
    // The comment actions and the reply actions each build their own moderation chain.
    // PageCommentUseCase needs one PageModerationApi, and RemoveCommentAndBanUseCase builds
    // another PageCommentUseCase plus a BanUserUseCase. So one binder holds three
    // PageModerationApiImpl objects, all over the one scoped PageApi.
    PostViewBinderInjector.injectCommentActions(instance, createPageCommentUseCase());
    PostViewBinderInjector.injectReplyActions(instance, createRemoveCommentAndBanUseCase());
    PostViewBinderInjector.injectChatActions(instance, schedulersProvider.get());
    return instance;
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    // A new NoOpLogger per activity.
    ProfileActivityMembersInjector.injectMembers(instance, new NoOpLogger());
    return instance;
  }

  private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
    // The presenter gets the scoped emoji store, the same object every emoji view reads.
    ProfileMembersInjector.injectMembers(instance, emojiDataStoreProvider.get());
    return instance;
  }

  private ProfileStatusView injectProfileStatusView(ProfileStatusView instance) {
    ProfileStatusViewMembersInjector.injectMembers(instance, provideEmojiImageBinder());
    return instance;
  }

  private ProfileFeedFragment injectProfileFeedFragment(ProfileFeedFragment instance) {
    ListFragmentMembersInjector.injectEmojiParser(instance, provideEmojiParser());
    return instance;
  }

  private QuickReplyService injectQuickReplyService(QuickReplyService instance) {
    // A new DirectMessageNotification per service injection, bound to the application Context.
    QuickReplyServiceInjector.inject(instance, createDirectMessageNotification());
    return instance;
  }

  private ChatEmojiconsWidget injectChatEmojiconsWidget(ChatEmojiconsWidget instance) {
    ChatEmojiconsWidgetInjector.injectEmojiLoader(instance, provideEmojiImageBinder());
    return instance;
  }

  private SmartSearchFragment injectSmartSearchFragment(SmartSearchFragment instance) {
    SmartSearchFragmentInjector.injectEmojiParser(instance, provideEmojiParser());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The same scoped session store that the HTTP client and the auth session were built from.
    SplashActivityInjector.injectField(instance, sessionStoreProvider.get());
    return instance;
  }

  private TMEditText injectTMEditText(TMEditText instance) {
    // TMEditText is filled through EmojiEditTextInjector, the same path as EmojiEditText, and gets
    // its own parser.
    EmojiEditTextInjector.injectEmojiSource(instance, provideEmojiParser());
    return instance;
  }

  private UserEmojiListAdapter injectUserEmojiListAdapter(UserEmojiListAdapter instance) {
    // The navigator is a GroupUserActions built over the shared hub.
    instance.setProfileNavigator(createProfileNavigator());
    instance.setEmojiLoader(provideEmojiImageBinder());
    // The two removal use cases are built independently. The plain one needs one
    // PageModerationApi, and the remove-and-ban one builds another remove use case plus a ban use
    // case. So this adapter holds three moderation chains over the one PageApi.
    instance.setRemoveUserEmojiUseCase(createRemoveUserEmojiUseCase());
    instance.setRemoveUserEmojiAndBanUserUseCase(createRemoveUserEmojiAndBanUseCase());
    instance.setSchedulerProvider(schedulersProvider.get());
    return instance;
  }

  private VideoViewActivity injectVideoViewActivity(VideoViewActivity instance) {
    // The OkHttp factory is built over the shared OkHttpClient, so video requests go through the
    // same client as Retrofit. The default factory is given only the Context.
    instance.setOkHttpDataSourceFactory(createVideoPlayer());
    instance.setDefaultDataSourceFactory(createDataSourceFactory());
    return instance;
  }

  /**
   * Each create helper builds a new object on every call and keeps no copy, so two injections
   * never receive the same helper-built object from this class. Most take only the application
   * Context.
   */
  private MentionNotificationBuilder createMentionNotificationBuilder() {
    return new MentionNotificationBuilder(contextProvider.get());
  }

  private FcmPostNotificationCreator createFcmPostNotificationCreator() {
    return new FcmPostNotificationCreator(contextProvider.get());
  }

  private GroupInvitationNotificationBuilder createGroupInvitationNotificationBuilder() {
    return new GroupInvitationNotificationBuilder(contextProvider.get());
  }

  private InvitationNotificationFactory createInvitationNotificationFactory() {
    return new InvitationNotificationFactory(contextProvider.get());
  }

  private GroupApplicationNotificationFactory createGroupApplicationNotificationFactory() {
    return new GroupApplicationNotificationFactory(contextProvider.get());
  }

  private PageNotificationFactory createPageNotificationFactory() {
    return new PageNotificationFactory(contextProvider.get());
  }

  private GroupNotificationTextProvider createGroupNotificationTextProvider() {
    return new GroupNotificationTextProvider(contextProvider.get());
  }

  private PageInvitationNotificationFactory createPageInvitationNotificationFactory() {
    return new PageInvitationNotificationFactory(contextProvider.get());
  }

  /**
   * PageActionHandler wraps a new moderation API chain, so every call yields an independent
   * handler over the shared PageApi.
   */
  private PageActionHandler createRemoveUserEmojiUseCase() {
    return new PageActionHandler(createPageModerationApi());
  }

  /**
   * Builds two separate moderation chains: one inside the remove use case and one inside the ban
   * use case.
   */
  private RemoveEmojiAndBanUseCase createRemoveUserEmojiAndBanUseCase() {
    return new RemoveEmojiAndBanUseCase(createRemoveUserEmojiUseCase(), createBanUserUseCase());
  }

  private EmojiNotificationFactory createEmojiNotificationFactory() {
    return new EmojiNotificationFactory(contextProvider.get());
  }

  /**
   * The four handlers are passed in the constructor's parameter order, and each is new and bound
   * to the Context.
   */
  private EventNotificationHandlers createEventNotificationHandlers() {
    return new EventNotificationHandlers(createEventAttendanceNotificationFactory(), createGroupInvitationNotificationBuilder(), createEventReminderNotifier(), createEventUpdateNotificationFactory());
  }

  private GroupUserActions createProfileNavigator() {
    return new GroupUserActions(activityResultHubProvider.get());
  }

  private CommentNotificationHandler createCommentNotificationHandler() {
    return new CommentNotificationHandler(contextProvider.get());
  }

  private DirectMessageNotificationFactory createDirectMessageNotificationFactory() {
    return new DirectMessageNotificationFactory(contextProvider.get());
  }

  private EmojiNotificationBuilder createEmojiNotificationBuilder() {
    return new EmojiNotificationBuilder(contextProvider.get());
  }

  private TeamChatMessageNotification createTeamChatMessageNotification() {
    return new TeamChatMessageNotification(contextProvider.get());
  }

  private DirectMessageNotification createDirectMessageNotification() {
    return new DirectMessageNotification(contextProvider.get());
  }

  private MissedCallNotificationFactory createMissedCallNotificationFactory() {
    return new MissedCallNotificationFactory(contextProvider.get());
  }

  private BanUserUseCase createBanUserUseCase() {
    return new BanUserUseCase(createPageModerationApi());
  }

  private EventAttendanceNotificationFactory createEventAttendanceNotificationFactory() {
    return new EventAttendanceNotificationFactory(contextProvider.get());
  }

  private ChatMessageNotificationFactory createChatMessageNotificationFactory() {
    return new ChatMessageNotificationFactory(contextProvider.get());
  }

  /**
   * The view model gets a new EmojiRepository and new EmojiLabels. appModule.provideEmojiCache is
   * asked again here.
   */
  private BundleSwitcherViewModel createBundleSwitcherViewModel() {
    return new BundleSwitcherViewModel(createEmojiRepository(), appModule.provideEmojiCache(), createEmojiSearch());
  }

  private EventUpdateNotificationFactory2 createEventUpdateNotificationFactory() {
    return new EventUpdateNotificationFactory2(contextProvider.get());
  }

  private PageCommentUseCase createPageCommentUseCase() {
    return new PageCommentUseCase(createPageModerationApi());
  }

  private RemoveCommentAndBanUseCase createRemoveCommentAndBanUseCase() {
    // Like createRemoveUserEmojiAndBanUseCase, this builds two PageModerationApi chains, one for
    // the comment use case and one for the ban.
    return new RemoveCommentAndBanUseCase(createPageCommentUseCase(), createBanUserUseCase());
  }

  private EmojiKeyProvider createEmojiPickerHelper() {
    // AppModule builds the emoji key provider from the shared hub on every call.
    return appModule.provideEmojiPicker(activityResultHubProvider.get());
  }

  private EmojiPickerSizeResolver createEmojiPickerSizeResolver() {
    // AppModule builds the size resolver from the Context on every call.
    return appModule.provideEmojiAdapter(contextProvider.get());
  }

  private MemberJoinedNotificationFactory createMemberJoinedNotificationFactory() {
    return new MemberJoinedNotificationFactory(contextProvider.get());
  }

  private EventReminderNotifier createEventReminderNotifier() {
    return new EventReminderNotifier(contextProvider.get());
  }

  private EventDeletedNotificationFactory createEventDeletedNotificationFactory() {
    return new EventDeletedNotificationFactory(contextProvider.get());
  }

  private EventMentionHandler createEventMentionHandler() {
    return new EventMentionHandler(contextProvider.get());
  }

  private ChatMessageActionRouter createChatActions() {
    return new ChatMessageActionRouter(activityResultHubProvider.get());
  }

  private PageModerationApiImpl createPageModerationApiImpl() {
    // Each call wraps the scoped PageApi in a new PageModerationApiImpl.
    return new PageModerationApiImpl(pageApiProvider.get());
  }

  private PageModerationApi createPageModerationApi() {
    // PageModule turns the raw implementation into the PageModerationApi that every moderation use
    // case takes. This method is the single place those chains start.
    return pageModule.provideAdministrationRepository(createPageModerationApiImpl());
  }

  private UploadRequestFactory createChatAttachmentUploader() {
    // The factory combines three scoped instances; the factory itself is new on each call.
    return new UploadRequestFactory(contextProvider.get(), chatBroadcasterProvider.get(), attachmentUploadApiProvider.get());
  }

  private ChatMessageRepository createChatMessageSaver() {
    // The saver gets a new ChatMessageStore, with its own PostDataSource chain, and a new
    // ChatThreadStore, both over the shared database.
    return new ChatMessageRepository(provideChatMessageStore(), provideChatThreadStore());
  }

  private CallNotificationHandler createCallNotificationHandler() {
    return new CallNotificationHandler(contextProvider.get());
  }

  private EmojiFastPickerViewModel createFastPickerViewModel() {
    return new EmojiFastPickerViewModel(createEmojiPickerHelper());
  }

  private EmojiPopupManager createEmojiPickerInteractor() {
    // A new popup manager per view model, holding the shared store and its own new parser.
    return new EmojiPopupManager(emojiDataStoreProvider.get(), provideEmojiParser());
  }

  private EmojiPickerViewModel createEmojiPickerViewModel() {
    // Each view model gets new repository and labels objects, so two pickers never share them,
    // though both read the same recents list.
    return new EmojiPickerViewModel(createEmojiRepository(), createEmojiSearch(), recentEmojiListProvider.get(), createEmojiPickerInteractor());
  }

  private EmojiRepository createEmojiRepository() {
    // The repository combines the scoped data store and recents list with whatever AppModule
    // returns for the emoji cache on this call.
    return new EmojiRepository(emojiDataStoreProvider.get(), recentEmojiListProvider.get(), appModule.provideEmojiCache());
  }

  private Set<NotificationHandler<?, ?>> createFcmListeners() {
    // Passes 30 handler objects to NotificationHandlers.createHandlers. Every one is newly built
    // and bound to the application Context, so each FCM service injection gets its own full set of
    // handlers.
    return notificationHandlers.createHandlers(createMissedCallNotificationFactory(), createCommentNotificationHandler(),
        new MentionNotificationFactory(contextProvider.get()), createEmojiNotificationFactory(), createEventMentionHandler(),
        createEventAttendanceNotificationFactory(), createChatMessageNotificationFactory(), createEventDeletedNotificationFactory(),
        createGroupInvitationNotificationBuilder(), createEventReminderNotifier(), createEventUpdateNotificationFactory(),
        createInvitationNotificationFactory(), createMemberJoinedNotificationFactory(), new ChatNotificationFactory(contextProvider.get()),
        createGroupApplicationNotificationFactory(), createGroupNotificationTextProvider(), createCallNotificationHandler(),
        createDirectMessageMentionNotifier(), createDirectMessageNotification(), createDirectMessageNotificationFactory(),
        createEmojiNotificationBuilder(), createPageNotificationFactory(), createPageInvitationNotificationFactory(),
        new PollEndedNotificationFactory(contextProvider.get()), new EmojiNotificationFactory2(contextProvider.get()),
        new PostMentionNotificationHandler(contextProvider.get()), createFcmPostNotificationCreator(),
        new GroupRemovedNotificationHandler(contextProvider.get()), createTeamChatMessageNotification(), createMentionNotificationBuilder());
  }

  private DirectMessageMentionNotifier createDirectMessageMentionNotifier() {
    return new DirectMessageMentionNotifier(contextProvider.get());
  }

  private EmojiLabels createEmojiSearch() {
    // AppModule is asked on each call with the Context and the scoped settings. The result is what
    // the code calls the emoji strings repository.
    return appModule.provideEmojiRecents(contextProvider.get(), appSettingsProvider.get());
  }

  private NotificationRepository createNotificationRepository() {
    // Each repository reads the shared database and gets two new mappers for emoji and general
    // notifications.
    return new NotificationRepository(databaseProvider.get(), createEmojiNotificationMapper(), createNotificationMapper());
  }

  private EmojiUpdateManager createEmojiUpdateManager() {
    // The same module call the emojiUpdateManagerProvider lambda makes, but made separately, so
    // the result is not the one inside the emoji store.
    return appModule.provideEmojiSearch(contextProvider.get());
  }

  private com.google.android.exoplayer2.upstream.DefaultDataSourceFactory createDataSourceFactory() {
    // ExoPlayer's DefaultDataSourceFactory, created by DataSourceFactories from the Context on
    // each call.
    return dataSourceFactories.createDefaultDataSourceFactory(contextProvider.get());
  }

  private OkHttpDataSourceFactory createVideoPlayer() {
    return dataSourceFactories.createOkHttpDataSourceFactory(contextProvider.get(), httpClientProvider.get());
  }

  private Converter2<EmojiNotification2, EmojiNotification> createEmojiNotificationMapper() {
    // Each mapper helper wraps a new plain mapper through NotificationMapperModule, which returns
    // the Converter2 used by the notification code.
    return notificationMapperModule.EmojiNotificationMapper(new EmojiNotificationMapper());
  }

  private Converter2<NetworkNotification, Notification> createNetworkNotificationMapper() {
    return notificationMapperModule.provideNetworkNotificationMapper(new NotificationMapper());
  }

  private Converter2<NotificationModel, Notification> createNotificationMapper() {
    return notificationMapperModule.NotificationConverter(new NotificationConverter());
  }

  private Set<NotificationHandler<?, ?>> createFcmListeners2() {
    // FcmModule's own handlers, built from the Context on each call. These are the second
    // contribution to the merged listener set.
    return fcmModule.createFcmHandlers(contextProvider.get());
  }

  // Handlers contributed by both notification modules.
  private Set<NotificationHandler<?, ?>> createFcmRegistry() {
    // The 2 matches the two contributions, not the final number of handlers; each addAll can add
    // many. Because the result is a Set, two handlers that are equal under equals would collapse
    // into one.
    SetBuilder<NotificationHandler<?, ?>> builder = SetBuilder.newSetBuilder(2);
    builder.addAll(createFcmListeners());
    builder.addAll(createFcmListeners2());
    return builder.build();
  }

  private Set<NotificationTypeResolver> createFcmServices() {
    // Merges type resolvers from the fcm NotificationHandlers module and FcmModule's defaults.
    // This set is built anew on each service injection.
    SetBuilder<NotificationTypeResolver> builder = SetBuilder.newSetBuilder(2);
    builder.addAll(notificationHandlers.createTypeResolvers());
    builder.addAll(fcmModule.createDefaultFcmHandlers());
    return builder.build();
  }

  /**
   * Only two setters exist, for the NetworkClientFactory and the AppModule. Every other module
   * field is filled with a no-argument instance in build, because no method sets those fields.
   */
  public static final class Builder {
    private AppModule appModule;

    private AppSettingsModule appSettingsModule;

    private SchedulerModule schedulerModule;

    private PageModule pageModule;

    private NetworkClientFactory networkClientFactory;

    private RepositoryFactory repositoryFactory;

    private AuthManagerFactory authManagerFactory;

    private GroupRepositoryFactory groupRepositoryFactory;

    private ChatThreadModule chatThreadModule;

    private ApiServiceFactory apiServiceFactory;

    private WrappersModule wrappersModule;

    private CallPresenterFactory2 callPresenterFactory;

    private CallingClientProvider callingClientProvider;

    private ComponentFactory componentFactory;

    private NotificationHandlers notificationHandlers;

    private FcmModule fcmModule;

    private DataSourceFactories dataSourceFactories;

    private NotificationMapperModule notificationMapperModule;

    private DataModule dataModule;

    private Builder() {
    }

    /**
     * This setter stores the NetworkClientFactory. The AppModule goes through
     * applicationModuleSetter.
     */
    public ApplicationComponent.Builder appModuleSetter(
        NetworkClientFactory networkClientFactoryParam) {
      // checkNotNull guards the argument, so a null is caught at the setter rather than later in
      // build.
      Preconditions.checkNotNull(networkClientFactoryParam);
      this.networkClientFactory = networkClientFactoryParam;
      return this;
    }

    public ApplicationComponent.Builder applicationModuleSetter(AppModule appModuleParam) {
      Preconditions.checkNotNull(appModuleParam);
      this.appModule = appModuleParam;
      return this;
    }

    public AppComponent build() {
      // appModule and networkClientFactory have no defaults, so checkSet guards them before any
      // module is created.
      Preconditions.checkSet(appModule, AppModule.class);
      // Defaults are written into the builder's own fields. A second build on the same builder
      // reuses these module objects, so two components would share them.
      if (appSettingsModule == null) {
        this.appSettingsModule = new AppSettingsModule();
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (pageModule == null) {
        this.pageModule = new PageModule();
      }
      Preconditions.checkSet(networkClientFactory, NetworkClientFactory.class);
      if (repositoryFactory == null) {
        this.repositoryFactory = new RepositoryFactory();
      }
      if (authManagerFactory == null) {
        this.authManagerFactory = new AuthManagerFactory();
      }
      if (groupRepositoryFactory == null) {
        this.groupRepositoryFactory = new GroupRepositoryFactory();
      }
      if (chatThreadModule == null) {
        this.chatThreadModule = new ChatThreadModule();
      }
      if (apiServiceFactory == null) {
        this.apiServiceFactory = new ApiServiceFactory();
      }
      if (wrappersModule == null) {
        this.wrappersModule = new WrappersModule();
      }
      if (callPresenterFactory == null) {
        this.callPresenterFactory = new CallPresenterFactory2();
      }
      if (callingClientProvider == null) {
        this.callingClientProvider = new CallingClientProvider();
      }
      if (componentFactory == null) {
        this.componentFactory = new ComponentFactory();
      }
      if (notificationHandlers == null) {
        this.notificationHandlers = new NotificationHandlers();
      }
      if (fcmModule == null) {
        this.fcmModule = new FcmModule();
      }
      if (dataSourceFactories == null) {
        this.dataSourceFactories = new DataSourceFactories();
      }
      if (notificationMapperModule == null) {
        this.notificationMapperModule = new NotificationMapperModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // All nineteen arguments have distinct types, so swapping two would not compile. The order
      // must still match the private constructor's parameter list.
      return new ApplicationComponent(appModule, appSettingsModule, schedulerModule, pageModule, networkClientFactory, repositoryFactory, authManagerFactory, groupRepositoryFactory, chatThreadModule, apiServiceFactory, wrappersModule, callPresenterFactory, callingClientProvider, componentFactory, notificationHandlers, fcmModule, dataSourceFactories, notificationMapperModule, dataModule);
    }
  }

  /**
   * javax.inject.Provider under the name the fields use: AppComponent extends EmojiInjector, whose
   * nested Provider interface would otherwise be the Provider seen inside this class.
   */
  private interface Provider<T> extends javax.inject.Provider<T> {
  }

  /** dagger's DoubleCheck (one instance for the component's life), typed to the Provider above. */
  private static final class DoubleCheck {
    /**
     * Wraps a lambda so that its first result is kept for the component's life, as the fields in
     * initialize expect.
     */
    static <T> Provider<T> provider(Provider<T> delegate) {
      // The local Provider extends javax.inject.Provider, so the delegate passes straight to
      // dagger's DoubleCheck, which caches the first value it obtains.
      javax.inject.Provider<T> scoped = dagger.internal.DoubleCheck.provider(delegate);
      // The method reference adapts the cached provider back to the local Provider type. The
      // wrapper holds no value itself, so the caching stays inside scoped.
      return scoped::get;
    }
  }
}
