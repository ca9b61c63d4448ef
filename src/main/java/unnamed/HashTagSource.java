/*
 * Fetches hashtags for a query through a request the subclass supplies, and returns the tag list
 * from the response.
 */
package unnamed;

import com.cyvovel.model.entity.HashTag;
import com.cyvovel.model.entity.HashTagsResponse;

import java.util.List;

public abstract class HashTagSource
implements TextEntityParser {
    protected abstract ApiResponse<HashTagsResponse> fetchTags(String query);

    @Override
    public List<HashTag> getHashTags(String query) {
        List<HashTag> tagPack;
        ApiResponse<HashTagsResponse> response = this.fetchTags(query);
        if (response.hasValidData() && !(tagPack = response.getData().getTagPack()).isEmpty()) {
            return tagPack;
        }
        // Returns null, not an empty list, when the response is invalid or holds no tags.
        return null;
    }
}
