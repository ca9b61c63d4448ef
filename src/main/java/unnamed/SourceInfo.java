package unnamed;

/** The header of a group or event info screen: its count label and whether posts await approval. */
public class SourceInfo {
    public final String label;
    public final boolean hasPendingPosts;

    public SourceInfo(String label, boolean hasPendingPosts) {
        this.label = label;
        this.hasPendingPosts = hasPendingPosts;
    }
}
