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

    void setLink(String link);

    String getOwnerId();

    void resetSendingData();

    boolean isPublicPost();

    Pair<Integer, List<ViewPost>> getPagedPosts(boolean isRefreshing);

    void sendAnswer(PostComposer.SendingData sendingData);

    int getErrorMessageRes(ResultStatus resultStatus);

    AnswerResultData getAnswerResult();

    List<ViewPost> getPosts();

    List<ViewPost> getPendingPosts();

    boolean canComment();

    PostComposer.SendingData buildSendingData(String formattedText, String hashTag);

    boolean hasContent(PostComposer.SendingData sendingData);

    void addImage(ImageEntry imageEntry);

    boolean reloadFromStore();
}
