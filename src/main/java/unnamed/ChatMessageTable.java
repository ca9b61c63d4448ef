package unnamed;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The chat-message table of the ORMLite database (MeweDatabaseHelper creates it with its other
 * tables). Nothing reads it: the messages themselves live in SocialDatabaseHelper's tables.
 */
@DatabaseTable(tableName = "chat_message")
public class ChatMessageTable {

    @DatabaseField(id = true)
    public String id;
}
