/*
 * Maps to rootEphemeralKeys with a database-generated _id, so several rows can share one threadId.
 * The root and ephemeral keys are stored as strings.
 */
package com.cyvovel.model.entity.secretChat;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An entity for storing keys of secret chat encrypt and decrypt processes
 *
 */
@DatabaseTable(tableName = "rootEphemeralKeys")
@Deprecated
public class RootEphemeralKey {
    @DatabaseField(generatedId = true, columnName = "_id") public int generatedId;
    @DatabaseField(columnName = "threadId") public String threadId;
    @DatabaseField public String rootKey;
    @DatabaseField(columnName = "ephemeralKey") public String ephemeralKey;

    /**
     * Leaves generatedId at zero, for ORMLite to assign on insert.
     */
    public RootEphemeralKey(String threadId, String rootKey, String ephemeralKey) {
        this.threadId = threadId;
        this.rootKey = rootKey;
        this.ephemeralKey = ephemeralKey;
    }

    public RootEphemeralKey() {
    }
}
