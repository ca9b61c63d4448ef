package unnamed;

import com.cyvovel.sqlite.model.ChatThread;

/**
 * Callbacks for a chat thread being updated or removed.
 */
public interface ChatThreadListener2 {
    void onThreadUpdated(ChatThread thread);

    void onThreadRemoved(ChatThread thread);
}
