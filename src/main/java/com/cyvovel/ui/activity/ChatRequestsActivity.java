/*
 * Shows incoming chat requests, meaning threads not started by the signed-in user, with a switch
 * that allows or blocks them and menu actions to delete or ignore them. refreshChatRequests
 * fetches the allow setting and the request list in one batch, saves the filtered threads to the
 * chat thread store and fills the adapter. Network and store calls run in RxJava Singles on the io
 * scheduler, each added to disposables, and view changes happen on the main thread. A local
 * "chatThreadsUpdated" receiver is registered in onCreate and removed in onDestroy. This class
 * also sends that broadcast after removing requests from the store.
 */
package com.cyvovel.ui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.model.base.Checkable;
import com.cyvovel.model.entity.BaseUserInfo;
import com.cyvovel.model.entity.ChatRequestsData;
import com.cyvovel.model.entity.ChatRequestsSettings;
import com.cyvovel.model.entity.NetworkChatThread;
import com.cyvovel.model.entity.batch.BatchRequest;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.viewModel.ViewChatThread;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.ChatThread;
import com.cyvovel.ui.adapter.ChatThreadAdapter;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.component.NoInternetDialogFragment;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimateChangesItemAnimator;
import unnamed.ApiResponse;
import unnamed.BatchRequestExecutor;
import unnamed.ChatApi;
import unnamed.ChatThreadListener2;
import unnamed.ChatThreadMapper;
import unnamed.ChatThreadStore;
import unnamed.GroupActions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ScreenUtils;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import io.reactivex.Single;

public class ChatRequestsActivity extends LegacyBaseActivity {

    /**
     * One dialog instance is reused for every no-connection response. Its retry action is set in
     * onCreate.
     */
    private NoInternetDialogFragment noInternetDialog = NoInternetDialogFragment.Factory.create();
    private ChatThreadListener2 requestActionListener = new ChatRequestsCallbacks(this);
    private ChatThreadAdapter requestsAdapter;
    private ChatThreadStore chatThreadRepository;
    private String currentUserId;
    /**
     * Receives the "chatThreadsUpdated" local broadcast once it is registered at the end of
     * onCreate.
     */
    private BroadcastReceiver chatThreadsReceiver = new ChatThreadsUpdatedReceiver(this);
    /**
     * Kept from onCreateOptionsMenu so the request actions can be shown or hidden later. It is
     * null until the menu is created.
     */
    private Menu menu;

    protected View progressView;
    protected View separator;
    protected View contentContainer;
    protected SwitchCompat swChatRequests;
    protected TextView tvExplanation;
    protected RecyclerView rvRequests;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is obtained before any load, since every query and refresh below reads from it
        // or writes to it.
        chatThreadRepository = App.Companion.getComponent().provideChatThreadStore();
        setContentView(R.layout.activity_chat_requests);
        // Binding must happen first, because the toolbar, recycler and other view fields are used
        // in the following lines.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ScreenUtils.INSTANCE.tintToolbar(toolbar, TeamColorHelper.getTeamColor());
        setupRecyclerView();
        // Retry shows the progress view and repeats the whole batch fetch. The lambda returns null
        // because the callback type expects a return value.
        noInternetDialog.setRetryAction(() -> {
            progressView.setVisibility(View.VISIBLE);
            refreshChatRequests();
            return null;
        });

        BaseUserInfo currentUser = UserInfoCache.getUserInfo();
        // Without a cached user there is no id to filter requests by, so the screen closes before
        // fetching anything or registering the receiver.
        if (currentUser == null) {
            finish();
            return;
        }
        currentUserId = currentUser.id;
        refreshChatRequests();
        LocalBroadcastManager.getInstance(this).registerReceiver(chatThreadsReceiver, new IntentFilter("chatThreadsUpdated"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuInflater.inflate(R.menu.menu_chat_requests, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the broadcast manager does not keep the
        // receiver after the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatThreadsReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete_requests:
                deleteChatRequests();
                return true;
            case R.id.action_ignore_requests:
                ignoreChatRequests();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads from the local store only, not the network. Requests not started by the current user
     * are read on the io thread and replace the adapter contents on the main thread; errors are
     * only logged.
     */
    final void loadChatRequests() {
        disposables.add(
                Single
                        .fromCallable(() -> toCheckableThreads(chatThreadRepository.getRequestsNotStartedBy(currentUserId)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<List>) checkableChatThreads -> requestsAdapter.setChatThreads(checkableChatThreads),
                                (Consumer<Throwable>) Timber::e)
        );
    }

    private void deleteChatRequests() {
        disposables.add(
                Single
                        .fromCallable(() -> {
                            // Local rows are removed only when this call reports success.
                            // Otherwise the store is left as it is, and the response decides which
                            // message is shown.
                            ApiResponse apiResponse = ChatApi.getChatRequests();
                            if (apiResponse.isSuccess()) {
                                // Both the thread with id "chat_requests" and every stored request
                                // not started by the current user are removed, then other screens
                                // are told through the broadcast.
                                chatThreadRepository.deleteThreadById("chat_requests");
                                chatThreadRepository.deleteRequestsNotStartedBy(currentUserId);
                                Broadcasts.broadcastAction("chatThreadsUpdated");
                            }
                            return apiResponse;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<ApiResponse>) response -> {
                            // Success empties the list in place rather than reloading it. A
                            // no-connection response opens the retry dialog, and any other failure
                            // shows a generic error.
                            if (response.isSuccess()) {
                                requestsAdapter.clearThreads();
                            } else if (response.isNoConnection()) {
                                noInternetDialog.show(getSupportFragmentManager(), "");
                            } else {
                                showGenericError();
                            }
                        }, (Consumer<Throwable>) Timber::e)
        );
    }

    private void ignoreChatRequests() {
        // Taken on the main thread before the background work starts, so the io block marks
        // exactly the rows visible at the moment of the tap.
        final List<ViewChatThread> currentThreads = requestsAdapter.getThreads(); // a copy of the rows now shown
        disposables.add(
                Single
                        .fromCallable(() -> {
                            ApiResponse apiResponse = ChatApi.ignoreChatRequests();
                            if (apiResponse.isSuccess()) {
                                // Every thread now in the adapter is marked read,
                                // and then the list is read again from the store.
                                for (ViewChatThread aRequestsAdapter : currentThreads) {
                                    chatThreadRepository.markThreadRead(aRequestsAdapter.getChatThread().id());
                                }
                                final List checkableChatThreads = toCheckableThreads(chatThreadRepository.getRequestsNotStartedBy(currentUserId));
                                // The reloaded list is posted to the main thread from inside the
                                // background block, so the adapter updates before the subscriber
                                // runs. The subscriber below only reports failures.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestsAdapter.setChatThreads(checkableChatThreads);
                                    }
                                });
                            }
                            return apiResponse;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<ApiResponse>) response -> {
                            if (!response.isSuccess()) {
                                if (response.isNoConnection()) {
                                    noInternetDialog.show(getSupportFragmentManager(), "");
                                } else {
                                    showGenericError();
                                }
                            }
                        }, (Consumer<Throwable>) Timber::e)
        );
    }

    private void refreshChatRequests() {
        // The content stays hidden until a settings response with data reaches
        // applyChatRequestsSetting, which shows it. Without that response, only the progress view
        // changes at the end.
        contentContainer.setVisibility(View.INVISIBLE);
        disposables.add(
                Single
                        .fromCallable(() -> {
                            List<BatchRequest> batchRequests = new ArrayList<>();
                            batchRequests.add(BatchRequest.get("/chat/requests/allow", ChatRequestsSettings.class));
                            batchRequests.add(BatchRequest.get("/chat/requests", ChatRequestsData.class));
                            // Responses come back in request order, so index 0 is the allow
                            // setting and index 1 is the request list.
                            List<ApiResponse> responses = BatchRequestExecutor.executeBatches(batchRequests);
                            ApiResponse chatRequestsSettingsResponse = responses.get(0);
                            if (chatRequestsSettingsResponse.hasData()) {
                                // The setting is applied on the main thread while the request list
                                // is still being processed here.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyChatRequestsSetting(((ChatRequestsSettings) chatRequestsSettingsResponse.getData()).allowRequests);
                                    }
                                });
                            }
                            ApiResponse chatRequestsDataResponse = responses.get(1);
                            if (chatRequestsDataResponse.hasData()) {
                                List<NetworkChatThread> filteredResponses = new ArrayList<>();
                                for (NetworkChatThread networkChatThread : ((ChatRequestsData) chatRequestsDataResponse.getData()).requests) {
                                    // TextUtils.equals tolerates a null startedBy. A request
                                    // started by the current user is dropped: of requests started
                                    // by users A, B and the current user, only the first two stay.
                                    if (!TextUtils.equals(networkChatThread.startedBy, currentUserId)) {
                                        filteredResponses.add(networkChatThread);
                                    }
                                }
                                // Groups are attached to the filtered network threads before they
                                // are mapped.
                                GroupActions.attachGroups(filteredResponses);
                                List<ChatThread> chatThreads = new ArrayList<>();
                                for (NetworkChatThread filteredResponse : filteredResponses) {
                                    chatThreads.add(ChatThreadMapper.INSTANCE.toChatThread(filteredResponse));
                                }
                                // The mapped threads are saved to the store and then wrapped for
                                // display.
                                chatThreadRepository.saveThreads(chatThreads);
                                final List checkableChatThreads = toCheckableThreads(chatThreads);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestsAdapter.setChatThreads(checkableChatThreads);
                                    }
                                });
                            }
                            // The request-list response, not the settings one, decides below
                            // whether an error is shown.
                            return chatRequestsDataResponse;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<ApiResponse>) response -> {
                            // A response without data leads to the retry dialog when offline, and
                            // otherwise to showLoadingError(true).
                            if (!response.hasData()) {
                                if (response.isNoConnection()) {
                                    noInternetDialog.show(getSupportFragmentManager(), "");
                                } else {
                                    showLoadingError(true);
                                }
                            }
                            // The progress view is hidden whether or not data arrived. An
                            // exception from the block goes only to the log and leaves the
                            // progress view as it is.
                            progressView.setVisibility(View.GONE);
                        }, (Consumer<Throwable>) Timber::e));
    }

    /**
     * Sends the switch's current checked state as the new allow setting.
     */
    private void toggleChatRequests() {
        disposables.add(
                Single
                        .fromCallable(() -> ChatApi.allowChatRequests(swChatRequests.isChecked()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<ApiResponse>) response -> {
                            // A failure shows the same errors as a failed refresh, including
                            // closing the screen. The switch itself is not reset.
                            if (!response.isSuccess()) {
                                if (response.isNoConnection()) {
                                    noInternetDialog.show(getSupportFragmentManager(), "");
                                } else {
                                    showLoadingError(true);
                                }
                            } else if (!swChatRequests.isChecked()) {
                                // allowing chat requests was turned off,
                                // so remove the requests if any
                                requestsAdapter.clearThreads();
                                // The same local cleanup and broadcast as a successful delete.
                                chatThreadRepository.deleteThreadById("chat_requests");
                                chatThreadRepository.deleteRequestsNotStartedBy(currentUserId);
                                Broadcasts.broadcastAction("chatThreadsUpdated");
                            }
                        }, (Consumer<Throwable>) Timber::e));
    }

    private void setupRecyclerView() {
        // The adapter reports row actions to requestActionListener.
        requestsAdapter = new ChatThreadAdapter(this, requestActionListener);
        rvRequests.setLayoutManager(new LinearLayoutManager(this));
        rvRequests.setAdapter(requestsAdapter);
        rvRequests.setItemAnimator(new AnimateChangesItemAnimator());
    }

    /**
     * Wraps each thread as a ViewChatThread inside a Checkable and keeps the order. An empty input
     * gives an empty list.
     */
    private List<Checkable<ViewChatThread>> toCheckableThreads(List<ChatThread> chatThreads) {
        List<Checkable<ViewChatThread>> checkableChatThreads = new ArrayList<>();
        for (ChatThread chatThread : chatThreads) {
            checkableChatThreads.add(new Checkable(new ViewChatThread(chatThread)));
        }
        return checkableChatThreads;
    }

    /**
     * Applies the server's setting to the texts, the menu and the switch, and reveals the content
     * container.
     */
    private void applyChatRequestsSetting(final boolean allowRequests) {
        updateSettingTexts(allowRequests);
        setRequestMenuVisible(allowRequests);
        contentContainer.setVisibility(View.VISIBLE);
        // The switch is set before the listener is attached, so this first setChecked does not
        // send the value back to the server. After that, each change calls toggleChatRequests and
        // updates the texts and the menu.
        swChatRequests.setChecked(allowRequests);
        swChatRequests.setOnCheckedChangeListener((compoundButton, state) -> {
            toggleChatRequests();
            updateSettingTexts(state);
            setRequestMenuVisible(state);
        });
    }

    private void updateSettingTexts(boolean state) {
        // The switch label and the explanation both follow the state: true picks the on and allow
        // texts, false picks the off and prohibit texts.
        swChatRequests.setText(getString(state ?
                R.string.chat_requests_settings_are_on :
                R.string.chat_requests_settings_are_off));
        tvExplanation.setText(getString(state ?
                R.string.chat_requests_settings_allow_requests_explanation :
                R.string.chat_requests_settings_prohibit_requests_explanation));
    }

    public void setRequestMenuVisible(boolean showMenu) {
        // Does nothing if the menu has not been created yet.
        if (menu != null) {
            menu.setGroupVisible(R.id.menu_chat_requests_group, showMenu);
        }
    }

    /** A failed load or setting change; with finish the screen closes once the message is dismissed. */
    private void showLoadingError(boolean finish) {
        showGenericErrorMessage(finish);
    }
}
