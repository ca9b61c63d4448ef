/*
 * Public-field holder for a chat thread's id, title, subtitle, avatar URL, participants and group
 * flag.
 */
package unnamed;

import com.cyvovel.sqlite.model.ChatThreadParticipant;

import java.util.List;

public class ChatThreadSummary {
    public String threadId;
    public String title;
    public String subtitle;
    public String avatarUrl;
    public List<ChatThreadParticipant> participants;
    public boolean isGroup;
}
