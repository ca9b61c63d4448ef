package com.cyvovel.model.entity.secretChat;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

// ChainReadKeys will store both ChainKeys and the index (number) of the message they decrypt
@DatabaseTable(tableName = "chainReadKeys")
@Deprecated
public class ChainReadKey {
    /**
     * Keyed by a generated id rather than the thread, so a thread can hold many read keys, each
     * tagged with its message number.
     */
    @DatabaseField(generatedId = true) public int chainReadKeyId;
    @DatabaseField(columnName = "number") public short messageNumber;
    @DatabaseField(columnName = "threadId") public String threadId;
    @DatabaseField (dataType = DataType.BYTE_ARRAY) public byte[] cKr;
    @DatabaseField public String ephemeralKey;
}
