/*
 * Builds media locations: a file URL carrying the current access token as a query parameter, and a
 * cache file named by the MD5 hex of a media id.
 */
package com.cyvovel.ui.media;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;

import java.io.File;

import unnamed.AuthManager;
import unnamed.CryptoUtils;
import unnamed.MediaCacheUtils;

public class MediaUrlUtils {

    public static String appendAccessToken(final String fileUrl) {

        String accessToken = AuthManager.getAccessToken();
        return String.format("%s%s%s", fileUrl, "?accessToken=", accessToken).replace("{resolution}", "original");
    }

    static File getMediaFile(String imageId, boolean isVideo) {
        // The id is hashed to give the file name, and the extension is .mp4 for video or .gif
        // otherwise.
        return new File(String.format("%s/%s%s", MediaCacheUtils.getCacheDirPath(BaseApplication.requireAppContext()), CryptoUtils.md5Hex(imageId), isVideo ? ".mp4": ".gif"));
    }

}
