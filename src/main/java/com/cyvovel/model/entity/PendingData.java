/*
 * OrmLite-mapped row in the pendingData table holding an outgoing SEND_CHAT, UPDATE or DELETE
 * operation as a string payload, optionally tied to a thread, together with a send-failure flag.
 */
package com.cyvovel.model.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "pendingData")
public class PendingData {
    @DatabaseField(id = true, columnName = "_id")
    public String id;
    /**
     * OrmLite stores enums by their constant name by default, so renaming a constant breaks rows
     * that are already stored.
     */
    @DatabaseField(columnName = "type")
    public DataType dataType;
    @DatabaseField(columnName = "threadId")
    public String threadId;
    @DatabaseField
    public String data;
    @DatabaseField(columnName = "sendFailed")
    public boolean failed;

    /**
     * OrmLite needs this no-argument constructor to build rows it reads.
     */
    public PendingData() {
    }

    /**
     * This constructor leaves threadId null.
     */
    public PendingData(String id, String data, DataType dataType) {
        this.id = id;
        this.data = data;
        this.dataType = dataType;
    }

    public PendingData(String id, String threadId, String data, DataType dataType) {
        this.id = id;
        this.threadId = threadId;
        this.data = data;
        this.dataType = dataType;
    }

    public enum DataType {
        SEND_CHAT, UPDATE, DELETE
    }
}
