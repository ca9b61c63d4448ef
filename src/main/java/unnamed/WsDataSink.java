/*
 * Holds one static method, onWsData, taking a WSData value and text; its body is empty.
 */
package unnamed;

import com.cyvovel.model.entity.WSData;

public class WsDataSink {
	public static void onWsData( WSData data, String text ) {
	}
}
