/*
 * Receives a list of posts to display, together with an index.
 */
package unnamed;

import com.cyvovel.model.viewModel.ViewPost;

import java.util.List;

public interface PostListCallback {

    void showPosts(List<ViewPost> posts, int index);
}
