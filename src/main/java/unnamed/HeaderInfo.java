package unnamed;

/** The header of a group's info screen (members label, pending posts). */
public class HeaderInfo extends SourceInfo {
    public HeaderInfo(String membersLabel, boolean hasPendingPosts) {
        super(membersLabel, hasPendingPosts);
    }
}
