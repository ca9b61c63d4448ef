/*
 * Declares starting an activity, setting a result code and finishing as one interface.
 */
package unnamed;

import android.content.Intent;

public interface ActivityNavigator2 {

    void startActivity(Intent intent);

    void setResult(int code);

    void finish();
}
