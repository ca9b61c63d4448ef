package unnamed;

import com.cyvovel.model.entity.GiphyLink;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.model.viewModel.ViewPost;

import java.util.List;

/**
 * Calls the presenter makes on the posts screen. Implementations own all display state; methods
 * taking a position refer to an item index in the shown list.
 */
public interface PageView {
    void showProgress();

    void hideProgress();

    void showError();

    void showEmptyState();

    void refreshPosts();

    void scrollToTop();

    void finish();

    void showGiphy(GiphyLink link, String text);

    void onGroupSelected(Group group, int index, String text, boolean selected);

    void addMedia(MediaEntry entry);

    void showPostDialog(String title, String message, String action, Group group, Runnable onConfirm);

    void showPosts(List<ViewPost> posts);

    void showThread(ChatThreadSummary summary);

    void invalidateMenu();

    void setItemState(int position, boolean enabled);

    void notifyItemChanged(int position);

    void notifyItemRemoved(int position);

    void setRefreshing(boolean refreshing);

    void clearInput();

    void setLoadingMore(boolean loading);

    void setComposerVisible(boolean visible);

    void showContent();

    /** A message from resources; with finishOnDismiss the screen closes when it is dismissed (BaseActivity has it). */
    void showMessageResource(int messageRes, boolean finishOnDismiss);

    /** Why the composer is closed to the user (e.g. not a member, no permission). */
    void showCommentError(int messageRes);

    /** Opens the share options of the shown post. */
    void openShareDialog();

    /** After an older page was put in front: the new total item count (the view keeps the reader's place). */
    void setPage(int itemCount);

    /** Scrolls to the newest (last) item. */
    void scrollToBottom();

    /** Tells that there is no connection. */
    void showOfflineMessage();

    /** Shows the empty view when no item is left, hides it otherwise. */
    void updateEmptyState();

    default void setLoadMore(boolean loading) {
        setLoadingMore(loading);
    }

    default void refreshAdapter() {
        refreshPosts();
    }

    default void showMessage(int messageRes, boolean finishOnDismiss) {
        showMessageResource(messageRes, finishOnDismiss);
    }

    default void showError(boolean shown) {
        showError();
    }

    default void loadPosts(ChatThreadSummary summary) {
        showThread(summary);
    }

    default void showEmpty(boolean shown) {
        if (shown) {
            showEmptyState();
        }
    }

    default void setHasMore(boolean hasMore) {
        setLoadingMore(hasMore);
    }

    default void refreshItems() {
        refreshPosts();
    }
}
