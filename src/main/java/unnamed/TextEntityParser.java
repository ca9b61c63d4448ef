/*
 * Pulls mention and hashtag entities out of a text string.
 */
package unnamed;

import com.cyvovel.model.entity.HashTag;
import com.cyvovel.model.entity.Mention;

import java.util.List;

public interface TextEntityParser {

	List<Mention> getMentions(String text);

	List<HashTag> getHashTags(String text);
}
