/*
 * Static handlers each take one websocket payload string, parse it with Json.fromJson into a
 * WSData wrapper of the matching type, and apply it to local state reached through the App
 * component: the chat message and thread stores, the wrapper DAO, CountersCache and community
 * data. Each change is then announced through Broadcasts, often with named actions such as
 * "chatThreadsUpdated", "countersUpdated" and "groupAlertsUpdated". Chat handlers usually write
 * the message first, then re-read the thread's first stored message and refresh the thread preview
 * from it. Post alert work, secret-message delivery acks and group application loading run on the
 * RxJava io scheduler, and the rest of each handler runs on whatever thread calls it. The class
 * holds no fields, so all shared state lives in those stores and caches.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.component.chat.chatFeed.ChatFeedStore;
import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity;
import com.cyvovel.model.entity.Applications;
import com.cyvovel.model.entity.AsyncChatMessageData;
import com.cyvovel.model.entity.ChatTyping;
import com.cyvovel.model.entity.Count;
import com.cyvovel.model.entity.GroupSettings;
import com.cyvovel.model.entity.NetworkChatMessage;
import com.cyvovel.model.entity.WSData;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.post.NetworkPost;
import com.cyvovel.model.entity.post.NetworkPostWithData;
import com.cyvovel.model.entity.session.CountersCache;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.entity.ws.CallWSMessage;
import com.cyvovel.model.entity.ws.NewPageNotification;
import com.cyvovel.model.entity.ws.WSNotification;
import com.cyvovel.model.type.ChatMessageType;
import com.cyvovel.model.type.NotificationType;
import com.cyvovel.sqlite.model.ChatMessage;
import com.cyvovel.sqlite.model.ChatThread;
import com.cyvovel.sqlite.model.ChatThreadParticipant;
import com.cyvovel.sqlite.model.Page;
import com.cyvovel.sqlite.model.Wrapper;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public class WsEventHandler {

    /**
     * Only relays the joined call's threadId and userId as a broadcast; no store is touched.
     */
    static void handleCallJoined(String message){
        WSData<CallWSMessage> wsData = Json.fromJson(message, new TypeToken<WSData<CallWSMessage>>() {}.getType());

        if(wsData.getData() != null){
            CallWSMessage callWSMessage = wsData.getData();

            Broadcasts.broadcastCallJoined(callWSMessage.threadId, callWSMessage.userId);
        }
    }

    /**
     * A known message is removed outright when it has a nonzero expiresDate, otherwise kept with
     * its deleted flag set, and the two cases send different broadcasts (deleted versus updated).
     * Afterwards the thread preview is refreshed only if this message is the thread's first stored
     * message.
     */
    static void handleMessageDeleted(String message){
        WSData<AsyncChatMessageData> wsData = Json.fromJson(message, new TypeToken<WSData<AsyncChatMessageData>>() {
        }.getType());

        ChatMessageStore chatMessageStore = ((App)BaseApplication.requireAppContext()).component.getChatMessageStore();
        ChatThreadStore chatThreadStore = ((App)BaseApplication.requireAppContext()).component.getChatThreadStore();


        // Ids not found in the local store end the handler with nothing written or broadcast.
        ChatMessage chatMessage = chatMessageStore.getMessage(wsData.getData().id);

        if(chatMessage == null){
            return;
        }

        if(chatMessage.expiresDate() != 0){
            chatMessageStore.deleteMessage(chatMessage.id());

            Broadcasts.broadcastChatMessageDeleted(chatMessage.threadId(), chatMessage.id());
        } else {
            // The soft-deleted copy keeps its id, so it can still match the first stored message
            // checked below.
            chatMessageStore.saveSingleMessage(chatMessage.toBuilder().setDeleted(true).build());

            Broadcasts.broadcastChatMessageUpdated(chatMessage.threadId(), chatMessage.id());
        }

        // The list is re-read after the write, so the preview gets the stored copy, for example
        // the one now carrying the deleted flag.
        List<ChatMessage> threadMessages = chatMessageStore.getThreadMessages(chatMessage.threadId());

        if(!threadMessages.isEmpty()){
            ChatMessage topMessage = threadMessages.iterator().next();

            // Only a change to the first stored message, which this class treats as the thread's
            // last message, alters the thread preview; other deletions skip the thread update and
            // its broadcast.
            if(Objects.equals(chatMessage.id(), topMessage.id())){
                chatThreadStore.updateLastMessage(topMessage, chatMessage.threadId());

                Broadcasts.broadcastAction("chatThreadsUpdated");
            }
        }
    }

    /**
     * Deletes the user's stored messages in the thread, re-inserts its first message as the
     * preview, then re-reads the counters. With no stored messages nothing is refreshed.
     */
    static void handleAllMessagesDeleted(String message){
        WSData<AsyncChatMessageData> wsData = Json.fromJson(message, new TypeToken<WSData<AsyncChatMessageData>>() {
        }.getType());

        if(wsData == null){
            return;
        }

        ChatMessageStore chatMessageStore = ((App)BaseApplication.requireAppContext()).component.getChatMessageStore();
        ChatThreadStore chatThreadStore = ((App)BaseApplication.requireAppContext()).component.getChatThreadStore();

        // Both the payload's userId and threadId are passed, so the deletion is scoped by both
        // values.
        chatMessageStore.deleteOwnerMessages(wsData.getData().userId, wsData.getData().threadId);

        List<ChatMessage> messages = chatMessageStore.getThreadMessages(wsData.getData().threadId);

        if(!messages.isEmpty()){
            // The first element left after the deletion is taken as the thread's new preview.
            ChatMessage chatMessage = messages.iterator().next();

            if(chatMessage !=null){
                chatThreadStore.updateLastMessage(chatMessage, chatMessage.threadId());
            }

            // Counters are rebuilt from a fetched start response rather than adjusted locally by
            // this handler.
            refreshUnreadCounts();
        }
    }

    static void handleMessageEdited(String message){
        WSData<NetworkChatMessage> wsData = Json.fromJson(message, new TypeToken<WSData<NetworkChatMessage>>(){}.getType());

        ChatMessageStore chatMessageStore = ((App)BaseApplication.requireAppContext()).component.getChatMessageStore();
        ChatThreadStore chatThreadStore = ((App)BaseApplication.requireAppContext()).component.getChatThreadStore();

        if(wsData == null){
            return;
        }

        NetworkChatMessage networkChatMessage = wsData.getData();

        // Payloads without data and edits with empty text are dropped before any store lookup.
        if(networkChatMessage == null || TextUtils.isEmpty(networkChatMessage.text)){
            return;
        }

        ChatMessage chatMessage = chatMessageStore.getMessage(networkChatMessage.id);

        if(chatMessage == null){
            return;
        }

        // The edit is applied when someone else wrote the message, or when editedAt differs from
        // the stored value. For the current user's own edit, stored 400 and incoming 500 applies
        // it, while 500 and 500 skips it as already stored.
        if(!TextUtils.equals(networkChatMessage.authorId, UserInfoCache.getUserInfo().id) || networkChatMessage.editedAt != chatMessage.editedAt()){
            chatMessageStore.updateMessageText(chatMessage.id(), networkChatMessage.text, networkChatMessage.editedAt);

            Broadcasts.broadcastChatMessageUpdated(chatMessage.threadId(), chatMessage.id());

            // After the text update the first stored message is compared by id; only if the edited
            // message is that one does the thread preview change.
            ChatMessage lastMessage = chatMessageStore.getThreadMessages(chatMessage.threadId()).iterator().next();

            if(Objects.equals(chatMessage.id(), lastMessage.id())){
                chatThreadStore.updateLastMessage(lastMessage, chatMessage.threadId());

                Broadcasts.broadcastAction("chatThreadsUpdated");
            }
        }
    }

    static void handleNewMessage(String message){
        WSData<NetworkChatMessage> wsData = Json.fromJson(message, new TypeToken<WSData<NetworkChatMessage>>(){}.getType());

        ChatMessageStore chatMessageStore = ((App)BaseApplication.requireAppContext()).component.getChatMessageStore();
        ChatThreadStore chatThreadStore = ((App)BaseApplication.requireAppContext()).component.getChatThreadStore();

        if(wsData != null){
            NetworkChatMessage networkChatMessage = wsData.getData();

            // process() is called before currentUserMessage and the other fields are read below.
            networkChatMessage.process();

            //skip own message if it is already handled
            if(networkChatMessage.currentUserMessage && (ChatJobs.SeenJobCreator.isActive() || chatMessageStore.isMessageInThread(networkChatMessage.id, networkChatMessage.threadId))){
                // A current-user message counts as handled while ChatJobs.SeenJobCreator is
                // active, even if it is not stored yet, or when the store already holds it for
                // this thread.
                return;
            }

            ChatThreadActions.findChatThread(networkChatMessage.threadId);

            // Current-user messages with a nonzero expiresIn stop here, after findChatThread, so
            // neither the preview nor the message store receives them.
            if(networkChatMessage.expiresIn != 0 && networkChatMessage.currentUserMessage){
                return;
            }

            ChatMessage chatMessage = MessageMapper.instance.map(networkChatMessage);
            // Every message reaching this point updates the thread preview, whereas the message
            // row below is saved only when the thread is not the chat feed's current thread.
            chatThreadStore.updateLastMessage(chatMessage, networkChatMessage.threadId);

            if(!TextUtils.equals(ChatFeedStore.Companion.getCurrentThreadId(), networkChatMessage.threadId)){
                chatMessageStore.saveSingleMessage(chatMessage);
            }

            // Counters change only for messages from others in threads that are not open. The
            // thread is also unmuted and its unread count goes up by 1.
            if(!ChatMessagesActivity.Companion.isThreadOpened(networkChatMessage.threadId) && ! networkChatMessage.currentUserMessage){
                CountersCache.getInstance().increaseChat();
                // The unread count is read from the stored thread and written back plus one, e.g.
                // 3 becomes 4; the last-message PM flag is always cleared here, while
                // handleIncomingChatMessage sets it from privatePost.
                ChatThread2 activeChat = chatThreadStore.getThreadById(networkChatMessage.threadId);
                chatThreadStore.updateThreadUnreadCount(activeChat.id(), activeChat.unread()+1);
                chatThreadStore.setLastMessagePm(activeChat.id(), false);

                Broadcasts.broadcastAction("countersUpdated");
            }

            // These two broadcasts fire for every message past the early returns, whether or not
            // counters changed.
            Broadcasts.broadcastChatMessageAdded(networkChatMessage.threadId, networkChatMessage.id);
            Broadcasts.broadcastAction("chatThreadsUpdated");
        }
    }

    /**
     * The current user's own typing events are ignored. Others' events are broadcast only for
     * the open thread.
     */
    static void handleTyping(String message){
        WSData<ChatTyping> wsData = Json.fromJson(message, new TypeToken<WSData<ChatTyping>>(){}.getType());

        if(wsData != null){
            ChatTyping chatTyping = wsData.getData();

            if(!TextUtils.equals(UserInfoCache.getUserInfo().id, chatTyping.user.getId())){
                if(ChatMessagesActivity.Companion.isThreadOpened(chatTyping.threadId)){
                    Broadcasts.broadcastChatTyping(chatTyping.user.getName(), chatTyping.threadId);
                }
            }
        }
    }

    static void handleContactInvitationsCount(String message){
        WSData<Count> wsData = Json.fromJson(message, new TypeToken<WSData<Count>>(){}.getType());

        if(wsData != null){
            Count contactInvitations = wsData.getData();

            // The received count replaces the cached contact invitation count instead of adding to
            // it.
            CountersCache.getInstance().setContactInvitations(contactInvitations.count);

            Broadcasts.broadcastAction("countersUpdated");
        }
    }

    static void handleIncomingChatMessage(String message){
        WSData<NetworkChatMessage> wsData = Json.fromJson(message, new TypeToken<WSData<NetworkChatMessage>>(){}.getType());

        if(wsData != null){
            NetworkChatMessage networkChatMessage = wsData.getData();

            // Without cached user info the message is dropped before process() or any network
            // call.
            if(UserInfoCache.getUserInfo() == null){
                return;
            }

            networkChatMessage.process();

            if(networkChatMessage.postItemId != null){
                // A message that references a post item needs that private post fetched first; if
                // the response has no valid data, the whole message is dropped and nothing is
                // stored.
                ApiResponse<NetworkPostWithData> apiResponse = PostFeedRequests.privatePost(networkChatMessage.threadId, networkChatMessage.postItemId);

                if(!apiResponse.hasValidData()){
                    return;
                }

                networkChatMessage.privatePost = apiResponse.getData().getPost();
                // The local creation time is seeded from the post's createdAt.
                networkChatMessage.privatePost.setLocalCreatedAt(networkChatMessage.privatePost.getCreatedAt());
            }



            ChatMessageStore chatMessageStore = ((App)BaseApplication.requireAppContext()).component.getChatMessageStore();
            ChatThreadStore chatThreadStore = ((App)BaseApplication.requireAppContext()).component.getChatThreadStore();

            //skip own message if it is already handled
            if(networkChatMessage.currentUserMessage && (ChatJobs.SeenJobCreator.isActive() || chatMessageStore.isMessageInThread(networkChatMessage.id, networkChatMessage.threadId))){
                // Same skip rule as handleNewMessage: own messages are dropped while
                // SeenJobCreator is active or when already stored in this thread.
                return;
            }

            ChatMessageType.EnumType enumType = networkChatMessage.messageTypeEnum;

            boolean isSecretChatMessage = enumType == ChatMessageType.EnumType.PREKEYMESSAGE || enumType == ChatMessageType.EnumType.SECRETMESSAGE;
            // Whether the thread was stored is captured before getChatThread runs, and the unread
            // update near the end uses this earlier value.
            boolean threadExistsInDb = chatThreadStore.getThreadById(networkChatMessage.threadId) != null;
            ChatThread thread = ChatThreadActions.getChatThread(networkChatMessage.threadId, false, isSecretChatMessage);

            // Without a thread there is no participant list for the author lookup, so the message
            // is dropped.
            if(thread == null){
                return;
            }

            // Only other users' messages are decrypted; other message types fall through the
            // switch untouched.
            if(!networkChatMessage.currentUserMessage){
                switch (networkChatMessage.messageTypeEnum){
                    case PREKEYMESSAGE:
                        SecretChat.decryptPreKeyMessage(networkChatMessage);
                        break;
                    case SECRETMESSAGE:
                        SecretChat.decryptSecretMessage(networkChatMessage);
                        break;
                }
            }

            if(isSecretChatMessage){
                // The delivery acknowledgement runs on the io scheduler and the handler does not
                // wait for it; it is sent for both own and others' secret messages.
                Completable.fromAction(() -> ChatApi.markSecretMessageDelivered(networkChatMessage.threadId, networkChatMessage.id)).subscribeOn(Schedulers.io()).subscribe();
            }

            // Author name and avatar come from the first participant whose id equals authorId;
            // when none matches, the fields keep the values parsed from the payload.
            for(ChatThreadParticipant participant: thread.chatThreadParticipants){
                if(networkChatMessage.authorId.equals(participant.id())){
                    networkChatMessage.authorName = participant.name();
                    networkChatMessage.authorAvatar = AssetUtils.getChatAvatarUrl(networkChatMessage.authorId, networkChatMessage.threadId, participant.fingerprint());
                    break;
                }
            }

            // Request messages also feed the shared "chat_requests" thread: it is built and saved
            // when absent, otherwise its unread count rises by one and its PM flag follows whether
            // this message carried a private post.
            if(networkChatMessage.isRequest){
                ChatThread2 existingChatRequestsChat = chatThreadStore.getThreadById("chat_requests");

                if(networkChatMessage.firstMessage){
                    // A first request message also triggers findChatThread for its own thread id.
                    ChatThreadActions.findChatThread(networkChatMessage.threadId);
                }

                if (existingChatRequestsChat == null) {
                    ChatThread newChatRequestsChat = ChatThreadActions.buildChatRequestsThread();
                    chatThreadStore.saveThreads(Collections.singletonList(newChatRequestsChat));
                } else {
                    chatThreadStore.updateThreadUnreadCount(existingChatRequestsChat.id(), existingChatRequestsChat.unread() + 1);
                    chatThreadStore.setLastMessagePm(existingChatRequestsChat.id(), networkChatMessage.privatePost != null);
                }
            }

            // The network message is mapped separately for the preview and for the saved row.
            chatThreadStore.updateLastMessage(MessageMapper.instance.map(networkChatMessage), networkChatMessage.threadId);

            // The message is not saved while this thread is open in the chat feed.
            if(!TextUtils.equals(ChatFeedStore.Companion.getCurrentThreadId(), networkChatMessage.threadId)){
                chatMessageStore.saveSingleMessage(MessageMapper.instance.map(networkChatMessage));
            }

            if(networkChatMessage.privatePost != null){
                // Messages carrying a private post also trigger a feed update broadcast.
                Broadcasts.broadcastFeedUpdated();
            }

            // Counters move only for others' messages in threads that are not open. The cached
            // chat counter always rises then, but the thread's unread count, e.g. thread.unread()
            // 2 becoming 3, changes only when the thread was stored before this message arrived.
            if(!ChatMessagesActivity.Companion.isThreadOpened(networkChatMessage.threadId) && !networkChatMessage.currentUserMessage){
                CountersCache.getInstance().increaseChat();

                Broadcasts.broadcastAction("countersUpdated");

                if(threadExistsInDb){
                    chatThreadStore.updateThreadUnreadCount(networkChatMessage.threadId, thread.unread()+1);
                    chatThreadStore.setLastMessagePm(networkChatMessage.threadId, networkChatMessage.privatePost != null);
                }
            }

            Broadcasts.broadcastChatMessageAdded(networkChatMessage.threadId, networkChatMessage.id);
            Broadcasts.broadcastAction("chatThreadsUpdated");

            if(networkChatMessage.call != null){
                // A message with call data also broadcasts that the call ended, using the author's
                // id and the thread id.
                Broadcasts.broadcastCallEnded(networkChatMessage.threadId, networkChatMessage.authorId);
            }

        }
    }

    static void handleGroupInvitationsCount(String message){
        WSData<Count> wsData = Json.fromJson(message, new TypeToken<WSData<Count>>(){}.getType());

        if(wsData != null){
            Count groupInvitations = wsData.getData();

            // As with contact invitations the count is replaced, and an extra "updateGroupBadges"
            // action is sent.
            CountersCache.getInstance().setGroupInvitations(groupInvitations.count);

            Broadcasts.broadcastAction("countersUpdated");
            Broadcasts.broadcastAction("updateGroupBadges");
        }
    }

    public static void handlePageInvitation(String message){
        WSData<WSNotification> wsData = Json.fromJson(message, new TypeToken<WSData<WSNotification>>(){}.getType());

        // Only notifications whose inner data type is PAGE_INVITATION cause a badge update; others
        // are ignored.
        if(wsData != null && wsData.getData().getData().getType() == NotificationType.PAGE_INVITATION){
            Broadcasts.broadcastAction("updateGroupBadges");
        }
    }

    static void handleNewPageNotification(String message) {
        WSData<NewPageNotification> wsData = Json.fromJson(message, new TypeToken<WSData<NewPageNotification>>(){}.getType());

        if(wsData != null){
            NewPageNotification notification = wsData.getData();

            // The page id travels as the "pageId" extra on the "newPageNotification" broadcast.
            Broadcasts.broadcastExtra("newPageNotification", "pageId", notification.getPageId());
        }
    }

    /**
     * Posts by the current user and pending posts are ignored. Page posts and group posts update
     * alerts through Completable chains that send errors to Logger.logError. Posts in the "contacts" group
     * only raise the home counter.
     */
    static void handleNewPost(String message) {
        WSData<NetworkPostWithData> wsPostData = Json.fromJson(message, new TypeToken<WSData<NetworkPostWithData>>(){}.getType());

        if(wsPostData.getData() == null){
            return;
        }

        NetworkPostWithData postData = wsPostData.getData();

        // process() runs before the author and pending checks read the post.
        postData.process();

        if(TextUtils.equals(postData.getPost().getUserId(), UserInfoCache.getUserInfo().id) || postData.getPost().getPending()){
            return;
        }

        // Branch order matters: a non-empty pageId wins even if a groupId is also set, and only
        // the exact groupId "contacts" takes the home-counter path.
        if(!TextUtils.isEmpty(postData.getPost().getPageId())){
            Completable.fromAction(() -> updatePageAlerts(postData.getPost())).subscribeOn(Schedulers.io()).subscribe(() -> {}, Logger::logError);
        } else if(postData.getPost().getGroupId().equals("contacts")){
            CountersCache.getInstance().increaseHome();

            Broadcasts.broadcastAction("countersUpdated");
        } else {
            Completable.fromAction(() -> updateGroupAlerts(postData.getPost())).subscribeOn(Schedulers.io()).subscribe(() -> {}, Logger::logError);
        }
    }

    /**
     * A manager's group screen follows the group's join applications: the current list is fetched
     * now through loadGroupApplications.
     */
    public static void subscribeToGroup(String groupId) {
        loadGroupApplications(groupId);
    }

    /**
     * Offset 0 with a limit of Integer.MAX_VALUE
     * requests every application at once, and the stored list is replaced only when valid data
     * comes back.
     */
    public static void loadGroupApplications(String groupId) {
        Completable.fromAction(() -> {
            ApiResponse<Applications> response = GroupApi2.getGroupApplications(groupId, 0, Integer.MAX_VALUE);
            if (response.hasValidData()) {
                InvitationDbHelper.replaceMemberApplications(response.getData().applications, groupId);
                // The broadcast follows the replace, so listeners reading stored applications see
                // the new list.
                Broadcasts.broadcastGroupApplicationsUpdated();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Runs on the io scheduler from handleNewPost. An existing wrapper for the group gets its post
     * count raised by one; a missing one is created only for posts with a positive createdAt, a
     * group with name and avatar, and settings that come back valid and not muted. The group post
     * counter rises at the end in every case.
     */
    private static void updateGroupAlerts(NetworkPost post){
        WrapperDao wrapperDao = ((App)BaseApplication.requireAppContext()).component.getWrapperDao();
        WrapperModel group = wrapperDao.getSync(post.getGroupId());

        if(group != null){
            // Last activity takes the post's createdAt only when positive; e.g. postsCount 4 with
            // createdAt 0 stores 5 and keeps the old lastActivity.
            wrapperDao.updateCounters(group.postsCount()+1, post.getCreatedAt() > 0 ? post.getCreatedAt() : group.lastActivity(), group.id());

            Broadcasts.broadcastAction("groupAlertsUpdated");
        } else if (post.getCreatedAt() > 0) {
            GroupRecord groupRecord = (new GroupLocalDataSource(((App)BaseApplication.requireAppContext()).getComponent().getDatabase())).getGroupById(post.getGroupId());
            boolean alertSaved = false;
            // inCommunity records whether the group was found in the local database, before the
            // fallback lookup through GroupActions.getGroup fills groupRecord.
            boolean inCommunity = groupRecord != null;

            if(!inCommunity){
                groupRecord = GroupActions.getGroup(post.getGroupId());
            }

            if(groupRecord != null && groupRecord.name() != null && groupRecord.groupAvatar() != null){
                ApiResponse<GroupSettings> apiResponse = GroupApi2.getGroupSettings(groupRecord._id());

                // Muted groups and invalid settings responses get no wrapper, though a locally
                // stored group's count below still rises.
                if(apiResponse.hasValidData() && !apiResponse.getData().muted){
                    Wrapper wrapper = (Wrapper) Wrapper.FACTORY.creator.create(groupRecord._id(),
                            Wrapper.Type.GROUP,
                            groupRecord.name() != null ? groupRecord.name() : "",
                            groupRecord.groupAvatar() != null ? groupRecord.groupAvatar() : "",
                            "",
                            groupRecord.groupColor(),
                            1,
                            post.getCreatedAt(),
                            groupRecord.roleEnum(),
                            false);

                    wrapperDao.save(wrapper);
                    alertSaved = true;
                }

                // A locally stored group gets its newPosts count raised by one whether or not an
                // alert was saved.
                if(inCommunity){
                    CommunityDatabase communityDao = ((App)BaseApplication.requireAppContext()).component.provideCommunityDatabase();

                    communityDao.updateCounts(Collections.singletonList(new Pair<>(groupRecord._id(), groupRecord.newPosts() + 1)));

                    Broadcasts.broadcastAction("communitiesUpdated");
                }

                if(alertSaved){
                    Broadcasts.broadcastAction("groupAlertsUpdated");
                }
            }
        }

        // The group post counter rises for every post handled here, including when no wrapper was
        // updated or created.
        CountersCache.getInstance().increaseGroupPosts();

        Broadcasts.broadcastAction("countersUpdated");
    }

    /**
     * Follows updateGroupAlerts for page posts, but without a settings or mute check: a missing
     * wrapper is created whenever the loaded page has a name, cover photo and profile photo and
     * the post has a positive createdAt.
     */
    private static void updatePageAlerts(NetworkPost post){
        WrapperDao wrapperDao = ((App)BaseApplication.requireAppContext()).component.getWrapperDao();
        WrapperModel page = wrapperDao.getSync(post.getPageId());

        if(page != null){
            wrapperDao.updateCounters(page.postsCount()+1, post.getCreatedAt() > 0 ? post.getCreatedAt() : page.lastActivity(), page.id());

            Broadcasts.broadcastAction("groupAlertsUpdated");
        } else if (post.getCreatedAt() > 0) {
            // inCommunity comes from the second page repository while page details come from the
            // first; blockingGet holds this io thread until the page load finishes.
            boolean inCommunity = ((App)BaseApplication.requireAppContext()).getComponent().providePageRepository2().findById(post.getPageId()) != null;

            Page pageInfo = ((App)BaseApplication.requireAppContext()).component.providePageRepository().getLoadedPage(post.getPageId()).blockingGet();

            if(pageInfo != null && pageInfo.name() != null && pageInfo.coverPhotoUrl() != null && pageInfo.profilePhotoUrl() != null){
                // The page wrapper takes its color and role from the contacts group instance.
                GroupRecord contacts = ContactsGroup.getInstance();

                Wrapper wrapper = (Wrapper) Wrapper.FACTORY.creator.create(pageInfo.id(),
                        Wrapper.Type.PAGE,
                        pageInfo.name() != null ? pageInfo.name() : "",
                        pageInfo.coverPhotoUrl() != null ? pageInfo.coverPhotoUrl() : "",
                        pageInfo.profilePhotoUrl() != null ? pageInfo.profilePhotoUrl() : "",
                        contacts.groupColor(),
                        1,
                        post.getCreatedAt(),
                        contacts.roleEnum(),
                        false);

                wrapperDao.save(wrapper);

                if(inCommunity){
                    CommunityDatabase communityDao = ((App)BaseApplication.requireAppContext()).component.provideCommunityDatabase();

                    // The community count for this page is passed as 1, not derived from a stored
                    // count.
                    communityDao.updateCounts(Collections.singletonList(new Pair<>(pageInfo.id(), 1)));

                    Broadcasts.broadcastAction("communitiesUpdated");
                }

                Broadcasts.broadcastAction("groupAlertsUpdated");
            }
        }

        // As in the group path, the page post counter rises for every post, whatever happened
        // above.
        CountersCache.getInstance().increasePagePosts();

        Broadcasts.broadcastAction("countersUpdated");
    }

    public static void refreshUnreadCounts(){
        // The start request's response is handed straight to CountersRepository;
        // handleAllMessagesDeleted relies on this to rebuild counters.
        CountersRepository.handleStartResponse(StartRequest.fetchStart());
    }

    /**
     * Same shape as handleCallJoined, sending the declined broadcast instead.
     */
    static void handleCallDeclined(String message){
        WSData<CallWSMessage> wsData = Json.fromJson(message, new TypeToken<WSData<CallWSMessage>>() {}.getType());

        if(wsData.getData() != null){
            CallWSMessage callWSMessage = wsData.getData();

            Broadcasts.broadcastCallDeclined(callWSMessage.threadId, callWSMessage.userId);
        }
    }
}
