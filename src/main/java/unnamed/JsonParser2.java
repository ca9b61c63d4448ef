/*
 * Turns one JSON object into a ParsedItem, given a parser context.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser2 {

    ParsedItem parse(ParserContext context, JSONObject entity) throws JSONException;
}
