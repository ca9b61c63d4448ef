package unnamed;

/**
 * A row of a contact list. getType tells rows apart: 1010, 2020 (a suggestion) and 3030 (an
 * invitation).
 */
public interface ContactItem2 {
    String getAvatarUrl();

    String getId();

    String getName();

    String getSubtext();

    int getType();
}
