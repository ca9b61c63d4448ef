/*
 * Drives the one-time viewing of a disappearing chat attachment: a tap starts showing it or, if it
 * is already showing, ends it. Content comes from a started ContentCache entry via
 * PreloadCallback, or is downloaded here on an io thread with FileDownloader; showContent then
 * plays it as a video or as a GIF. Playback ends through StopGifTimer after five seconds or
 * through VideoPreviewListener when the video ends, and both call destroy, which deletes the
 * message, reports it seen and broadcasts the deletion. The static id and view lists are shared by
 * all presenters so clearAll can finish every opened item at once. setHolder must be called before
 * togglePreview, because every display step uses the holder's views.
 */
package com.cyvovel.ui.media;

import io.reactivex.Maybe;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.view.View;
import android.widget.Toast;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.model.type.AttachmentType;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.ChatMessage;
import com.cyvovel.ui.adapter.PostListAdapter;
import com.cyvovel.ui.adapter.holder.ChatMessageDisappearingAnotherMeWeViewHolder;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.component.TextureVideoView;
import com.cyvovel.ui.component.robotchat.RobotChat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.droidsonroids.gif.GifDrawable;

import unnamed.ChatApi;
import unnamed.ChatMessage2;
import unnamed.ChatMessageStore;
import unnamed.FileLogger2;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.Logger;
import unnamed.Tasks;

public class AttachmentPreviewPresenter {
    /**
     * Length of GIF playback, 5000 ms, used as both StopGifTimer's total time and its tick
     * interval.
     */
    private static final long DELAY_MS = TimeUnit.SECONDS.toMillis(5);
    private static final String TAG = "p";
    /**
     * Ids of messages whose content was shown and not yet destroyed, shared across presenters; it
     * is copy-on-write because clearAll iterates it on an io thread while main-thread code adds to
     * it.
     */
    private static List<String> openedPaths = new CopyOnWriteArrayList<>();
    /**
     * Weak references to video views that started playback, so clearAll can stop any that are
     * still alive without keeping them from being collected.
     */
    private static List<WeakReference<TextureVideoView>> previewViews = new ArrayList<>();
    /**
     * cancelled, previewing and loading are package-visible because StopGifTimer and
     * VideoPreviewListener read or set them; once cancelled is set, late callbacks return without
     * touching the UI.
     */
    AtomicBoolean cancelled = new AtomicBoolean(false);
    AtomicBoolean previewing = new AtomicBoolean(false);
    AtomicBoolean loading = new AtomicBoolean(false);
    PreviewItem item;
    /**
     * Holds the load and mark-seen subscriptions; dispose clears it, which drops a download still
     * in flight.
     */
    private CompositeDisposable loader = new CompositeDisposable();
    private ChatMessageStore repository;
    private ContentCache.Entry cacheEntry;
    /**
     * Set after the first failed open, so onLoadError reloads once and reports an error on the
     * second failure.
     */
    private AtomicBoolean retrying = new AtomicBoolean(false);
    /**
     * Makes destroy run at most once until showPending resets it.
     */
    private AtomicBoolean destroyed = new AtomicBoolean(false);
    private PostListAdapter adapter;
    private ChatMessageDisappearingAnotherMeWeViewHolder holder;
    /**
     * True while the pending overlay is shown after a failed download; showContent drops any
     * result that arrives while it is set.
     */
    private AtomicBoolean hidden = new AtomicBoolean(false);
    private FileInputStream videoStream;

    /**
     * One listener per presenter, attached to the cache entry by showCachedContent.
     */
    private final ContentCache.Listener preloadCallback = new PreloadCallback(this);

    public AttachmentPreviewPresenter(ChatMessage message, PostListAdapter adapter) {
        item = PreviewItem.fromMessage(message);
        App app = (App) BaseApplication.requireAppContext();
        repository = app.component.provideChatMessageStore();
        this.adapter = adapter;
    }

    /**
     * Package-level access to the private logger so the helper classes log under the same tag.
     */
    static void logInfo(String message) {
        logMessage(message);
    }

    /**
     * Deletes the message from the local store without broadcasting or marking it seen;
     * PreloadCallback calls it when the cache entry's download failed.
     */
    final void removeFromRepository() {
        ChatMessage2 chatMessage = repository.getMessage(item.id);

        if (chatMessage != null) {
            repository.deleteMessage(chatMessage.id());
        }
    }

    private void showError() {
        Tasks.runOnMain(() -> Toast.makeText(BaseApplication.requireAppContext(), R.string.common_something_went_wrong, Toast.LENGTH_SHORT).show());
    }

    /**
     * Runs on the main thread because it changes the holder's views: it hides the overlay, shows
     * progress, then either waits on a started cache entry or loads the file itself. An entry that
     * was obtained but never started is released first, so a later obtain for this id builds a
     * fresh one.
     */
    private void showCachedContent() {
        hidden.set(false);
        holder.secondaryBackground.setVisibility(View.GONE);
        holder.disappearingContentType.setVisibility(View.GONE);
        holder.disappearingTime.setVisibility(View.GONE);
        holder.tapToOpen.setVisibility(View.GONE);
        holder.progress.setVisibility(View.VISIBLE);

        ContentCache.Entry entry = cacheEntry;

        if (entry != null) {
            if (entry.isStarted()) {
                if (entry.getKey().contains("id_suff_init_me")) {
                    RobotChat.onRobotChatMeOpened();
                }

                // If the entry's file is already ready, setListener reports it at once; otherwise
                // the callback fires when its download finishes, so no load is started here.
                entry.setListener(preloadCallback);

                return;
            } else {
                ContentCache.release(entry);
            }
        }

        loadFile(item);
    }

    /**
     * Called from loadFile's io thread when the download fails. It resets every state flag so the
     * next tap starts from scratch, and posts the overlay restore and the processing toast to the
     * main thread. Setting hidden turns the empty completion that loadFile then emits into a no-op
     * in showContent.
     */
    private void showPending() {
        hidden.set(true);

        cancelled.set(false);
        previewing.set(false);
        loading.set(false);
        retrying.set(false);
        destroyed.set(false);

        Tasks.runOnMain(() -> {
            holder.secondaryBackground.setVisibility(View.VISIBLE);
            holder.disappearingContentType.setVisibility(View.VISIBLE);
            holder.disappearingTime.setVisibility(View.VISIBLE);
            holder.tapToOpen.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.GONE);

            showProcessing();
        });
    }

    private void showProcessing() {
        Tasks.runOnMain(() -> Toast.makeText(BaseApplication.requireAppContext(), R.string.chat_mewe_message_processing, Toast.LENGTH_SHORT).show());
    }

    /**
     * Entry point for a tap: a second tap while content is showing ends it early through dispose.
     */
    public void togglePreview() {
        if (previewing.get()) {
            dispose();
        } else {
            showCachedContent();
        }
    }

    /**
     * Resolves the item's file on an io thread and delivers the result on the main thread. A
     * returned item goes to showContent; a null return completes the Maybe empty, which calls
     * showContent(null), so a missing url ends in the error toast and destroy(false), while a
     * failed download has already set hidden and is ignored. Errors are only logged.
     */
    private void loadFile(PreviewItem item) {
        loading.set(true);

        loader.add(Maybe.fromCallable(() -> {
            // Video urls get the access token before the null check and before the file name is
            // derived from them.
            if (item.isVideo) {
                item.url = MediaUrlUtils.appendAccessToken(item.url);
            }

            if (item.url == null) {
                return null;
            }

            item.file = MediaUrlUtils.getMediaFile(item.url, item.isVideo);

            // A url pointing into the local cache/secret directory is already a file path, so it
            // is used directly and nothing is downloaded.
            if (item.url.contains(String.format("%s/%s", "cache", "secret"))) {
                item.file = new File(item.url);
            } else {
                // This call blocks through up to three attempts, which this io-thread callable
                // allows.
                boolean downloadFailed = !new FileDownloader(item.file, item.url).download();

                if (downloadFailed) {
                    logMessage("fileBite is null");
                    showPending();
                    return null;
                }

                logMessage("opening without preloader");
            }

            return item;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showContent, Logger::logError, () -> showContent(null)));
    }

    /**
     * Clearing loader first drops any pending load so its callbacks never arrive. A preview
     * already showing is cancelled and destroyed as seen; a load still running is only marked
     * cancelled, which silences later callbacks such as onLoadError and the GIF timer.
     */
    public void dispose() {
        loader.clear();

        logMessage("shutdown called. Previewing: " + previewing.get());

        if (previewing.get()) {
            cancelled.set(true);
            destroy(true);
        }

        if (loading.get()) {
            logMessage("canceling load");
            cancelled.set(true);
        }
    }

    /**
     * showItem true means the content was viewed, so the server is told it was seen. The video
     * stream is closed first, so the descriptor is freed even when the message is already gone.
     */
    void destroy(boolean showItem) {
        if (destroyed.get()) {
            return;
        }

        logMessage("destroying");
        destroyed.set(true);
        closeVideoStream();

        ChatMessage2 chatMessage = repository.getMessage(item.id);

        // Every cleanup step below needs the message to still be in the store; if another path
        // already deleted it, nothing else happens here.
        if (chatMessage != null) {
            repository.deleteMessage(chatMessage.id());
            openedPaths.remove(item.id);

            if (showItem) {
                markMessageSeen(item.id, chatMessage.threadId());
            }

            Broadcasts.broadcastChatMessageDeleted(chatMessage.threadId(), chatMessage.id());

            ContentCache.Entry cacheEntry = this.cacheEntry;

            if (cacheEntry != null) {
                ContentCache.release(cacheEntry);
            }
        }
    }

    /**
     * Runs on the main thread, from loadFile's subscriber or from PreloadCallback. The checks are
     * ordered so a hidden or cancelled presenter never shows an error; only a real null result
     * leads to the error toast and destroy(false), which deletes the message without marking it
     * seen.
     */
    void showContent(final PreviewItem item) {
        if (hidden.get()) {
            return;
        }

        if (cancelled.get()) {
            logMessage("Load canceled. no more actions");

            return;
        }

        if (item == null) {
            logMessage("Cannot show content - item is null");
            showError();
            destroy(false);

            return;
        }

        // The id is recorded before playback starts, so clearAll can finish this message as well.
        openedPaths.add(this.item.id);

        if (item.isVideo) {
            playVideoPreview(item);
        } else {
            showGif(item);
        }
    }

    public void setHolder(ChatMessageDisappearingAnotherMeWeViewHolder holder) {
        this.holder = holder;
    }

    private static void logMessage(String message) {
        FileLogger2.logDebug(TAG, message);
    }

    public void setCacheEntry(ContentCache.Entry entry) {
        this.cacheEntry = entry;
    }

    /**
     * Posted to the main thread; previewing is set later by VideoPreviewListener.onPrepared, not
     * here.
     */
    private void playVideoPreview(PreviewItem item) {
        Tasks.runOnMain(() -> {
            try {
                TextureVideoView videoView = holder.videoPreview;
                // The view opens the descriptor only once its surface is ready, so the stream
                // stays open until destroy closes it.
                closeVideoStream();
                videoStream = new FileInputStream(item.file);
                videoView.setListener(new VideoPreviewListener(this, videoView));
                videoView.setDataSource(videoStream.getFD());
                videoView.play();

                previewViews.add(new WeakReference<>(videoView));
            } catch (IOException e) {
                onLoadError(e);
            }
        });
    }

    /**
     * Errors on close are ignored, and the field is nulled so a second call does nothing.
     */
    private void closeVideoStream() {
        if (videoStream != null) {
            try {
                videoStream.close();
            } catch (IOException e) {
                //no-op
            }
            videoStream = null;
        }
    }

    /**
     * Decodes the GIF on the calling thread, then posts the display. The cancelled check is
     * repeated inside the post because dispose may run between decoding and display. The timer
     * then ends the preview after DELAY_MS.
     */
    private void showGif(PreviewItem item) {
        try {
            final GifDrawable gifDrawable = new GifDrawable(item.file);

            Tasks.runOnMain(() -> {
                if (cancelled.get()) {
                    logMessage("Load canceled. no more actions");

                    return;
                }

                holder.progress.setVisibility(View.GONE);
                holder.gifPreview.setVisibility(View.VISIBLE);
                holder.gifPreview.setImageDrawable(gifDrawable);

                new StopGifTimer(this, AttachmentPreviewPresenter.DELAY_MS, AttachmentPreviewPresenter.DELAY_MS, gifDrawable).start();
                gifDrawable.start();

                previewing.set(true);
                loading.set(false);
            });
        } catch (IOException e) {
            onLoadError(e);
        }
    }

    /**
     * Reached from a failed video or GIF open. The first failure reloads the file once and shows
     * progress again; a second failure shows the error toast and leaves the message in place.
     */
    private void onLoadError(Exception e) {
        if (cancelled.get()) {
            logMessage("Load canceled. no more actions");

            return;
        }

        if (retrying.get()) {
            logMessage("IO exception");

            showError();
        } else {
            logMessage("Retrying to load content");
            retrying.set(true);
            loadFile(item);

            Tasks.runOnMain(() -> {
                holder.gifPreview.setVisibility(View.GONE);
                holder.videoPreview.setVisibility(View.GONE);
                holder.progress.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Robot threads are not reported to the server; the report runs on an io thread and is held in
     * loader.
     */
    private void markMessageSeen(String id, String threadId) {
        if (!RobotChat.isRobotThread(threadId)) {
            loader.add(Completable.fromAction(() -> ChatApi.markMessageSeen(id))
                    .subscribeOn(Schedulers.io())
                    .subscribe());
        }
    }

    /**
     * On an io thread, deletes every message whose id is in openedPaths and, unless threadId is a
     * robot thread, marks each one seen, then empties the list; the same threadId is used for
     * every id. Video views that are still alive are stopped on the calling thread, any error from
     * stop is ignored, and the references are dropped.
     */
    public static void clearAll(BaseActivity activity, String threadId) {
        activity.disposables.add(Completable.fromAction(() -> {
            App application = (App) BaseApplication.requireAppContext();
            ChatMessageStore repository = application.component.provideChatMessageStore();

            for (String path : openedPaths) {
                ChatMessage2 message = repository.getMessage(path);

                if (message != null) {
                    repository.deleteMessage(message.id());

                    if (!RobotChat.isRobotThread(threadId)) {
                        ChatApi.markMessageSeen(path);
                    }
                }
            }

            openedPaths.clear();
        }).subscribeOn(Schedulers.io()).subscribe());

        for (WeakReference<TextureVideoView> ref : previewViews) {
            if (ref.get() != null) {
                try {
                    ref.get().stop();
                } catch (Throwable e) {
                    //no-op
                }
            }
        }

        previewViews.clear();
    }

    /**
     * Mutable per-message state: loadFile may add the access token to url, and file is filled by
     * loadFile or PreloadCallback before display.
     */
    public static class PreviewItem {
        protected String url;
        protected String id;
        protected boolean isVideo;
        protected File file;

        public PreviewItem(String url, String id, boolean isVideo) {
            this.url = url;
            this.id = id;
            this.isVideo = isVideo;
        }

        /**
         * Only AttachmentType.VIDEO counts as video; every other type goes down the GIF path.
         */
        public static PreviewItem fromMessage(ChatMessage message) {
            logInfo("TYPE - " + message.attachmentType().toString());

            return new PreviewItem(message.attachmentUrl(), message.id(), message.attachmentType() == AttachmentType.VIDEO);
        }
    }
}
