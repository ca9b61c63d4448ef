/*
 * Lists the origins a navigation may be tagged with, UNKNOWN among them.
 */
package unnamed;

public enum NavigationSource {
    EVENT,
    COMMENT,
    SHARING,
    REPLY,
    CHAT,
    SEARCH,
    HOME,
    SECRET_CHAT,
    CHAT_REQUEST,
    UNKNOWN
}
