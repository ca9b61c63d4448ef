package unnamed;

/** Told when a newer emoji build has been downloaded. */
public interface EmojiUpdateListener {
    void onUpdated();
}
