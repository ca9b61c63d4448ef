package unnamed;

import com.cyvovel.sqlite.model.ChatThread;

/**
 * Actions on a chat thread row: show its options, or open the thread.
 */
public interface ChatThreadListener2 {
    void showOptions(ChatThread thread);

    void openChatThread(ChatThread thread);
}
