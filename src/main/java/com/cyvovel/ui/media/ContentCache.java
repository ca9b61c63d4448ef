/*
 * Keeps a static list of entries, one per chat message id, each downloading its media file in the
 * background at most once. obtain looks up or creates an entry and starts it while fewer than
 * three entries are started. An entry reports its outcome to a Listener whether setListener comes
 * before or after the download finishes. release drops an entry so the next obtain for that id
 * builds a new one.
 */
package com.cyvovel.ui.media;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.cyvovel.ui.base.BaseActivity;


/**
 * Pool of media entries keyed by chat message id.
 * An obtained {@link Entry} starts loading only while fewer than three entries have been started;
 * otherwise it is started when it is obtained again.
 */
@SuppressWarnings("ALL")
public class ContentCache {

    /**
     * Shared by all callers and not synchronised; entries stay until release or clearEntries.
     */
    private static List<Entry> entries = new ArrayList<>();

    public static void clearEntries() {
        entries.clear();
    }

    /**
     * Counts started entries still in the list, including finished ones, so only a release or
     * clearEntries frees a slot.
     */
    private static int countStarted() {
        int result = 0;
        for (Entry entry : entries) {
            if (entry.started.get()) {
                result++;
            }
        }

        return result;
    }

    /**
     * Lookup is by key only, so a later obtain with a different url returns the existing entry.
     * With three entries already started, a new entry is added but not started; obtaining it again
     * after a slot frees up starts it.
     */
    public static Entry obtain(BaseActivity activity, String chatMessageId, String url, boolean shouldAppendToken) {
        Entry entry = null;
        for (Entry e : entries) {
            if (TextUtils.equals(e.key, chatMessageId)) {
                entry = e;

                break;
            }
        }

        if (entry == null) {
            entry = new Entry(chatMessageId, url, shouldAppendToken);
            entries.add(entry);
        }

        if (countStarted() < 3) {
            entry.start(activity);
        }

        return entry;
    }

    public static void release(Entry entry) {
        entries.remove(entry);
    }

    public static class Entry {

        private AtomicBoolean loaded = new AtomicBoolean(false);
        private AtomicBoolean ready = new AtomicBoolean(false);
        private AtomicBoolean started = new AtomicBoolean(false);
        private Listener listener;
        private File file;
        private String key;
        private String url;
        private boolean cacheable;

        Entry(String key, String url, boolean cacheable) {
            this.key = key;
            this.url = url;
            this.cacheable = cacheable;
        }

        /**
         * Fires only once the listener is set and the download has finished, so it works whichever
         * of setListener or the posted completion comes second. loaded holds true when the
         * download failed, which selects onCacheFailed.
         */
        private void notifyIfReady() {
            if (listener != null && ready.get()) {
                if (loaded.get()) {
                    listener.onCacheFailed();
                } else {
                    listener.onFileReady(file);
                }
            }
        }

        /**
         * Entries are equal by key, which is what release's list removal matches on.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Entry)) return false;

            Entry entry = (Entry) o;
            return TextUtils.equals(key, entry.key);
        }

        void setListener(Listener listener) {
            this.listener = listener;

            notifyIfReady();
        }

        public boolean isStarted() {
            return started.get();
        }

        public String getKey() {
            return key;
        }

        /**
         * A started entry is never loaded twice. The work runs on an io thread tied to the
         * activity's disposables, and the result is posted to the main looper so listeners are
         * called on the main thread.
         */
        protected void start(BaseActivity activity) {
            if (started.get()) {
                return;
            }

            started.set(true);

            activity.disposables.add(Completable.fromAction(() -> {
                    // A local cache/secret path is used directly and counts as success.
                    if (url.contains(String.format("%s/%s", "cache", "secret"))) {
                        file = new File(url);

                        loaded.set(false);
                    } else {
                        // The cacheable flag both adds the access token and is passed to
                        // getMediaFile.
                        if (cacheable) {
                            url = MediaUrlUtils.appendAccessToken(url);
                        }

                        file = MediaUrlUtils.getMediaFile(url, cacheable);
                        boolean downloadFailed = !new FileDownloader(file, url).download();
                        loaded.set(downloadFailed);
                    }

                    new Handler(Looper.getMainLooper()).post(() -> {
                        ready.set(true);
                        notifyIfReady();
                    });

                })
                .subscribeOn(Schedulers.io())
                .subscribe());
        }
    }

    interface Listener {
        void onFileReady(File file);

        void onCacheFailed();
    }
}
