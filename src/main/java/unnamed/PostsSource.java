package unnamed;

import android.util.Pair;

import com.cyvovel.model.entity.answer.AnswerResultData;
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry;
import com.cyvovel.model.viewModel.ViewPost;

import java.util.List;

/**
 * Interface for post sources. The sending data is the answer being composed (PostComposer.SendingData);
 * getErrorMessageRes gives the string resource shown for a ResultStatus.
 */
public interface PostsSource {
    enum ResultStatus {
        NOT_FOUND,
        IS_EMPTY,
        NO_PERMISSION
    }

    void setQuery(String query);

    String getCurrentQuery();

    void refresh();

    boolean hasMore();

    Pair<Integer, List<ViewPost>> getPagedPosts(boolean isRefreshing);

    void removeItem(PostComposer.SendingData postContainer);

    int getErrorMessageRes(ResultStatus resultStatus);

    AnswerResultData getAnswerResult();

    List<ViewPost> getPosts();

    List<ViewPost> getPendingPosts();

    boolean isComplete();

    PostComposer.SendingData findItem(String pathResult, String postRerenderTag);

    boolean containsItem(PostComposer.SendingData postContainer);

    void addImage(ImageEntry imageEntry);

    boolean isLoading();
}
