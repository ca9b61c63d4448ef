/*
 * ORMLite row in secretChatInitializeData keyed by threadId as _id, so each thread holds at most
 * one initialize pre-key index and ephemeral key byte array.
 */
package com.cyvovel.model.entity.secretChat;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "secretChatInitializeData")
@Deprecated
public class SecretChatInitializeData {

    @DatabaseField(columnName = "_id", id = true) public String threadId;
    @DatabaseField public short initializePreKeyIndex;
    @DatabaseField(dataType = DataType.BYTE_ARRAY) public byte[] initializeEphemeralKey;

    /**
     * ORMLite builds rows through this no-argument constructor. The other constructor sets all
     * three columns.
     */
    public SecretChatInitializeData() {
    }

    public SecretChatInitializeData(String threadId, short initializePreKeyIndex, byte[] initializeEphemeralKey) {
        this.threadId = threadId;
        this.initializePreKeyIndex = initializePreKeyIndex;
        this.initializeEphemeralKey = initializeEphemeralKey;
    }
}
