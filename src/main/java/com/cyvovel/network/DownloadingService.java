/*
 * Downloads files and reports each one through a notification. IntentService runs onHandleIntent
 * on a worker thread, one intent at a time. It reads either a parcelable list of chat photos or a
 * single URL and name, and calls downloadFile for each. downloadFile shows an indeterminate
 * notification and loads the whole body into memory. It then writes the body to a cache file,
 * turns the same notification into one that opens the file, and asks the media scanner to index
 * it.
 */
package com.cyvovel.network;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.ChatPhoto;
import com.cyvovel.pro.R;
import com.cyvovel.util.IntentUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import unnamed.ApiClient;
import unnamed.FileLogger2;
import unnamed.MediaCacheUtils;

public class DownloadingService extends IntentService {
    private static final String TAG = "DownloadingService";

    public DownloadingService() {
        super("MeWe downloading service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Photo URLs from the list are passed on as they are; only the single-file branch below
        // prefixes the scheme host.
        if (intent.hasExtra("chat_photos")) {
            List<ChatPhoto> files = intent.getParcelableArrayListExtra("chat_photos");

            for (ChatPhoto file : files) {
                downloadFile(file.getUrl(), file.getName());
            }
        } else {
            String fileUrl = intent.getStringExtra("fileUrl");
            String fileName = intent.getStringExtra("fileName");

            // A path without the API host gets the scheme host prefixed, so "/files/a.pdf" becomes
            // the scheme host followed by "/files/a.pdf"; a URL that already contains the API host
            // is kept.
            if (!fileUrl.contains(HostConfig.getApiHost())) {
                fileUrl = String.format("%s%s", HostConfig.getSchemeHost(),
                        fileUrl);
            }

            downloadFile(fileUrl, fileName);
        }
    }

    private void downloadFile(String fileUrl, String fileName) {
        // An empty or null URL skips the item with no notification at all; an empty name is
        // replaced by a random UUID so the file still gets a name.
        if (TextUtils.isEmpty(fileUrl)) return;
        if (TextUtils.isEmpty(fileName)) {
            fileName = UUID.randomUUID().toString();
        }

        // The id, from 0 to 99, is reused for the progress notification, the finished notification
        // and the PendingIntent request code, so the later notify replaces the first.
        int id = new Random().nextInt(100);
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Other_2");
        builder.setContentTitle(getString(R.string.pn_text_file_download));
        builder.setContentText(fileName);
        builder.setSmallIcon(R.drawable.ic_download);
        builder.setOnlyAlertOnce(true);
        builder.setProgress(0, 0, true);

        notificationManager.notify(id, builder.build());

        File file = MediaCacheUtils.getUniqueFile(getString(R.string.application_name), fileName);

        try {
            byte[] bytes = ApiClient.fetchBytes(fileUrl, HostConfig.getDomain());

            // On a null result (an error answer) no file is written and the progress notification
            // is removed, as on a failure below.
            if (bytes != null) {
                // Closing in finally releases the file handle even when write or flush throws;
                // that exception then reaches the outer catch.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    bos.write(bytes);
                    bos.flush();
                } finally {
                    bos.close();
                }

                PendingIntent pi = PendingIntent.getActivity(this, id,
                        IntentUtils.getOpenFileIntent(this, file, MediaCacheUtils.getMimeType(file)),
                        PendingIntent.FLAG_CANCEL_CURRENT);

                builder.setProgress(0, 0, false);
                builder.setContentIntent(pi);
                builder.setSmallIcon(R.drawable.ic_file_downloaded);
                builder.setContentTitle(fileName);
                builder.setContentText(getString(R.string.files_success_file_downloaded));
                notificationManager.notify(id, builder.build());

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                intent.setData(contentUri);
                sendBroadcast(intent);
            } else {
                notificationManager.cancel(id);
            }
        } catch (Throwable t) {
            // Throwable also covers errors, not only exceptions; because the catch sits inside
            // downloadFile, the next photo in a list is still downloaded.
            notificationManager.cancel(id);
            FileLogger2.logException(TAG, t);
            Crashlytics.logException(t);
        }
    }
}
