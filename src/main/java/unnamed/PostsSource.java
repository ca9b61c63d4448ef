package unnamed;

import android.util.Pair;

import com.cyvovel.model.entity.answer.AnswerResultData;
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry;
import com.cyvovel.model.viewModel.ViewPost;

import java.util.List;

/**
 * Interface for post sources. removeItem is overloaded: one version takes a SendingData container,
 * the other takes a ResultStatus and returns an int.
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

    void removeItem(PostUploader.SendingData postContainer);

    int removeItem(ResultStatus resultStatus);

    AnswerResultData getAnswerResult();

    List<ViewPost> getPosts();

    List<ViewPost> getPendingPosts();

    boolean isComplete();

    PostUploader.SendingData findItem(String pathResult, String postRerenderTag);

    boolean containsItem(PostUploader.SendingData postContainer);

    void addImage(ImageEntry imageEntry);

    boolean isLoading();
}
