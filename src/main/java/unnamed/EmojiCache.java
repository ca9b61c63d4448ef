/*
 * Keeps a local copy of the emoji packs on the CDN and reports the directory that holds it. sync
 * fetches build-info.json on an io thread and stops if EmojiManager or the cached timestamp is
 * already at least as new. Otherwise it downloads each changed or incomplete pack into its own
 * directory as emoji.json plus a sprite sheet. Per-pack hashes, the atlas count, the build
 * timestamp and the working directory are kept in CdnPrefs, so later syncs and the next
 * construction reuse the same directory.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.HostConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import mewe.emoji.EmojiManager;

public class EmojiCache implements EmojiUpdateManager {

    /**
     * Set in the constructor and never null afterwards.
     */
    private File emojiDir;
    private EmojiUpdateListener listener;

    public EmojiCache(Context context) {
        // Reuses the directory recorded by the last successful sync if it still exists; otherwise
        // it falls back to emojis under the media cache dir.
        String workingDir = CdnPrefs.getWorkingDir(context);
        if (workingDir != null) {
            File file = new File(workingDir);
            if (file.exists()) {
                emojiDir = file;
            }
        }

        if (emojiDir == null) {
            emojiDir = new File(MediaCacheUtils.getCacheDirPath(context) + File.separator + "emojis");
        }

        if (!emojiDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            emojiDir.mkdirs();
        }
    }

    private void updateEmojis() {
        Completable.fromAction(() -> {
            String url = String.format("%s%s", HostConfig.getCdnUrl(), "/emoji/build-info.json");
            ApiResponse<Object> apiResponse = ApiClient.get(url, Object.class);
            if (!apiResponse.hasValidData()) {
                return;
            }
            JsonObject buildInfo = new JsonParser().parse(apiResponse.getBody()).getAsJsonObject();
            JsonObject packsList = buildInfo.getAsJsonObject("packs");
            JsonObject stickerList = buildInfo.getAsJsonObject("stickers");

            // A missing dateTimeMs reads as 0, so the update is skipped whenever EmojiManager
            // reports a timestamp of 0 or more.
            long dateTimeMs = getLongOrDefault(buildInfo, "dateTimeMs", 0);
            long cachedTimestamp = CdnPrefs.getTimestamp(BaseApplication.requireAppContext());

            // Either a current in-memory timestamp, or a current cached timestamp backed by a
            // usable directory, is enough to skip the download.
            boolean isMainInfoFound = EmojiManager.getTimestamp() >= dateTimeMs;
            boolean isBackupValid = cachedTimestamp >= dateTimeMs && isCacheValid(emojiDir);

            if (isMainInfoFound || isBackupValid) {
                return;
            }
            // The timestamp and working dir are saved only after the packs and build info, so an
            // exception in either leaves the old timestamp in place and the next sync tries again.
            processPacks(packsList);
            saveBuildInfo(buildInfo.toString());

            CdnPrefs.setTimestamp(BaseApplication.requireAppContext(), dateTimeMs);
            CdnPrefs.setWorkingDir(BaseApplication.requireAppContext(), emojiDir.getAbsolutePath());

            if (null != listener) {
                listener.onUpdated();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }


    @Override
    public File getEmojiDir() {
        return emojiDir;
    }

    @Override
    public void sync() {
        updateEmojis();
    }

    /**
     * Deletes the directory recorded in CdnPrefs and clears every pref. Failures are swallowed,
     * including the NullPointerException that new File throws when no working dir was ever
     * recorded.
     */
    @Override
    public void clearCache() {
        try {
            File cacheDir = new File(CdnPrefs.getWorkingDir(BaseApplication.requireAppContext()));
            MediaCacheUtils.deleteRecursively(cacheDir);
            CdnPrefs.clearAll(BaseApplication.requireAppContext());
        } catch (Exception ignore) {
            // Ignore
        }
    }

    @Override
    public long getCacheTimestamp() {
        return CdnPrefs.getTimestamp(BaseApplication.requireAppContext());
    }

    /**
     * Fetches the pack JSON, reads the sprite sheet path from pngSpriteSheet.default, strips
     * per-emoji fields and writes the result as emoji.json, then downloads the sprite sheet. A
     * missing field or a failed write throws, and processPacks handles that by deleting the pack.
     */
    private void downloadPack(EmojiPack emojiPack) throws IOException {
        String url = String.format("%s%s", HostConfig.getCdnUrl(), emojiPack.getUrl());

        ApiResponse<Object> responseString = ApiClient.get(url, Object.class);

        JsonObject pack = new JsonParser().parse(responseString.getBody()).getAsJsonObject();
        String spriteSheet = pack.getAsJsonObject("pngSpriteSheet").get("default").getAsString();
        stripUnusedFields(pack);
        File dir = new File(emojiDir, File.separator + emojiPack.getName());
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }

        File jsonPackFile = new File(dir, "emoji.json");
        FileWriter jsonPackWriter = new FileWriter(jsonPackFile);
        jsonPackWriter.write(pack.toString());
        jsonPackWriter.flush();
        jsonPackWriter.close();

        downloadSpriteSheet(dir, spriteSheet, emojiPack.getName());
    }

    /**
     * Each entry maps a pack name to its file name, and the hash taken from the file name is
     * compared with the one stored under the pack name. A pack is downloaded when the hash differs
     * or its files fail isPackValid. The new hash is stored only after a successful download.
     */
    private void processPacks(JsonObject packList) {
        for (Map.Entry<String, JsonElement> packInfo : packList.entrySet()) {
            String packName = packInfo.getKey();
            String packFileName = packInfo.getValue().getAsString();
            String newSha = extractPackName(packFileName);
            String oldSha = CdnPrefs.getStringPref(BaseApplication.requireAppContext(), packName);
            boolean isPackValid = isPackValid(packName);
            if (!TextUtils.equals(newSha, oldSha) || !isPackValid) {
                EmojiPack emojiPack = new EmojiPack(packName, packFileName, newSha);
                try {
                    downloadPack(emojiPack);
                    CdnPrefs.putStringPref(BaseApplication.requireAppContext(), emojiPack.getName(), newSha);
                } catch (Exception e) {
                    // Drops the stored hash so the next sync downloads this pack again.
                    deletePack(emojiPack.getName());
                }
            }
        }
    }

    private void saveBuildInfo(String buildInfo) throws IOException {
        File buildInfoFile = new File(emojiDir, "build-info.json");
        FileWriter buildInfoWriter = new FileWriter(buildInfoFile);
        buildInfoWriter.write(buildInfo);
        buildInfoWriter.flush();
        buildInfoWriter.close();

    }

    /**
     * Returns the text between the first dot and ".json"; for example, "x.y.json" gives "y". A
     * name lacking ".json", or "pack.json" where both searches find the same dot, makes substring
     * throw outside processPacks' try block.
     */
    private static String extractPackName(String packFileName) {
        return packFileName.substring(packFileName.indexOf(".") + 1, packFileName.indexOf(".json"));
    }

    private void deletePack(String name) {
        File pack = new File(emojiDir, name);
        if (pack.exists()) {
            //noinspection ResultOfMethodCallIgnored
            pack.delete();
        }
        CdnPrefs.removeEntry(BaseApplication.requireAppContext(), name);
    }

    /**
     * A non-2xx response throws before any file is created. The body is streamed in 1 KB chunks to
     * <name>.png in the pack dir. For the default pack, the count from AtlasCounter is then stored
     * for isAtlasComplete; if counting fails, the file named default in the pack dir is deleted.
     */
    private void downloadSpriteSheet(File dir, String spriteSheet, String jsonName) throws IOException {
        String url = String.format("%s%s", HostConfig.getCdnUrl(), spriteSheet);

        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        okhttp3.Response response = ApiClient.getClient().newCall(request).execute();
        if (!response.isSuccessful()) { response.close(); throw new IOException("sprite sheet: HTTP " + response.code()); }

        File output = new File(dir, jsonName + ".png");

        InputStream in = response.body().byteStream();
        //noinspection IOResourceOpenedButNotSafelyClosed
        BufferedInputStream bis = new BufferedInputStream(in);
        //noinspection IOResourceOpenedButNotSafelyClosed
        FileOutputStream fos = new FileOutputStream(output);

        byte[] buffer = new byte[1024];
        int read;
        while ((read = bis.read(buffer)) != -1) {
            fos.write(buffer, 0, read);
        }

        fos.flush();
        fos.close();
        bis.close();
        if(jsonName.equals("default")) {
            try {
                AtlasCounter atlasCounter = new AtlasCounter(dir);
                int atlasCount = atlasCounter.count();

                CdnPrefs.setAtlasCount(BaseApplication.requireAppContext(), atlasCount);

            } catch (Exception e) {
                File atlasFile = new File(dir, "default");
                if (atlasFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    atlasFile.delete();
                }
            }
        }
    }

    private boolean isCacheValid(File emojiDir) {
        if (null == emojiDir || emojiDir.listFiles() == null || emojiDir.listFiles().length == 0) {
            return false;
        }

        if (new File(this.emojiDir, "build-info.json").exists()) {
            return false;
        }

        // Every entry of the directory must pass isPackValid for the cached copy to count as
        // usable.
        for (File file : emojiDir.listFiles()) {
            if (!isPackValid(file.getName())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares the number of files whose name contains "atlas-" with the count stored by the last
     * default-pack download. A negative stored count means incomplete.
     */
    private static boolean isAtlasComplete(File emojiPackDir) {
        int atlasCount = CdnPrefs.getAtlasCount(BaseApplication.requireAppContext());
        if (atlasCount < 0) {
            return false;
        }

        int actualCount = 0;
        for (File file : emojiPackDir.listFiles()) {
            if (file.getName().contains("atlas-")) {
                actualCount++;
            }
        }

        return actualCount == atlasCount;
    }

    /**
     * Removes per-emoji fields before emoji.json is written. The pack must have an "emoji" array,
     * or this throws.
     */
    private static void stripUnusedFields(JsonObject emojiPack) {
        for (JsonElement item : emojiPack.get("emoji").getAsJsonArray()) {
            JsonObject jsonObject = item.getAsJsonObject();
            jsonObject.remove("aliases");
            jsonObject.remove("aliasesAscii");
            jsonObject.remove("keywords");
            jsonObject.remove("svg");
            jsonObject.remove("svgSpriteId");
            jsonObject.remove("name");
        }
    }

    private static long getLongOrDefault(JsonObject o, String nameMember, long dflt) {
        if (o.has(nameMember)) {
            return o.get(nameMember).getAsLong();
        }
        return dflt;
    }

    /**
     * The default pack is judged by emoji.json and a complete atlas set; every other pack is
     * judged by emoji.json and <name>.png.
     */
    private boolean isPackValid(String packName) {
        File packDir = new File(emojiDir, packName);
        File packJson = new File(packDir, "emoji.json");

        if ("default".equals(packName)) {
            return !(!packDir.exists() || !packJson.exists() || !isAtlasComplete(packDir));

        }

        File pngFile = new File(packDir, packName + ".png");
        return !(!packDir.exists() || !packJson.exists() || !pngFile.exists());
    }
}
