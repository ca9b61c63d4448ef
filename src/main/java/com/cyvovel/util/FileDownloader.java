/*
 * Asks for storage permission and then shows a confirmation dialog naming the file. Only on
 * confirm does it start DownloadingService, with the URL and name passed as intent extras.
 */
package com.cyvovel.util;

import android.content.Context;
import android.content.Intent;

import com.cyvovel.network.DownloadingService;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import unnamed.Callback3;
import unnamed.DialogHelper;
import unnamed.PermissionUtils;

public class FileDownloader {
    public static void confirmAndDownload(Context context, String fileUrl, String fileName) {
        final String message = String.format(
                context.getString(R.string.common_do_you_really_want_to_download), fileName);

        Callback3 onPermissionGranted = () -> DialogHelper.showConfirmDialog(context, message, (dialog, which) -> {
            Intent service = new Intent(context, DownloadingService.class);
            service.putExtra("fileUrl", fileUrl);
            service.putExtra("fileName", fileName);
            context.startService(service);
        });
        // The context must be a BaseActivity, or this cast throws ClassCastException. The dialog
        // appears only from the granted callback.
        PermissionUtils.requestStoragePermission((BaseActivity) context, onPermissionGranted, null);
    }
}
