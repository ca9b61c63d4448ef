package unnamed;

/** The header of an event's info screen (attending count label, pending posts). */
public class ItemSummary extends SourceInfo {
    public ItemSummary(String attendingLabel, boolean hasPendingPosts) {
        super(attendingLabel, hasPendingPosts);
    }
}
