/*
 * Single-method callback that receives the ChatThread passed to onChatThreadUpdated.
 */
package unnamed;

import com.cyvovel.sqlite.model.ChatThread;

public interface ChatThreadListener {
    void onChatThreadUpdated(ChatThread chatThread);
}
