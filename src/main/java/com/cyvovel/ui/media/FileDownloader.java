/*
 * Downloads a url's bytes through ApiClient and writes them to a given file, reporting success as
 * a boolean. The call blocks and sleeps between attempts, so callers run it on an io thread.
 */
package com.cyvovel.ui.media;

import com.cyvovel.application.HostConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ApiClient;
import unnamed.ImageUrlResolver;

@SuppressWarnings("ALL")
public class FileDownloader {

    private final File file;
    private final String url;
    private int retryCount;

    public FileDownloader(File file, String url) {
        this.file = file;
        this.url = url;
    }

    public boolean download() {
        // A local cache/secret path needs no download and reports success.
        if (url.contains(String.format("%s/%s", "cache", "secret"))) {
            return true;
        }

        byte[] fileBytes = null;

        // Tries up to three fetches, sleeping 2.5 s after each failure: after three failures
        // retryCount reaches 3 and the method returns false following 7.5 s of sleep. An interrupt
        // is swallowed and does not end the retries.
        while (fileBytes == null) {
            if ((fileBytes = ApiClient.fetchBytes(new ImageUrlResolver(url).resolveUrl(), HostConfig.getDomain())) == null) {
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    //no-op;
                }

                retryCount++;

                if (retryCount >= 3) {
                    return false;
                }
            }
        }

        // Any write error closes the stream and reports failure.
        BufferedOutputStream outputStream = null;

        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            outputStream.write(fileBytes);
            outputStream.flush();
            outputStream.close();
        } catch (IOException ex) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                    //no-op;
                }
            }
            return false;
        }

        return true;
    }
}
