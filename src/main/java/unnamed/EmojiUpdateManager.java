package unnamed;

import java.io.File;

/**
 * Keeps the downloaded emoji packs up to date and says which copy may be read.
 */
public interface EmojiUpdateManager {

    File getEmojiDir();

    void sync();

    void clearCache();

    long getCacheTimestamp();

    /** The folder that holds the downloaded packs. */
    default File getWorkingDirectory() {
        return getEmojiDir();
    }

    /** Build time of the downloaded packs; bundled emojis older than this give way to them. */
    default long limit() {
        return getCacheTimestamp();
    }

    /** Drops the downloaded packs after they failed to load, so the next sync fetches them again. */
    default void resetUpdate() {
        clearCache();
    }
}
