/*
 * ORMLite row in chainSendKeys keyed by threadId as _id, so there is one row per thread. Holds a
 * message number, a chain key and a pre key.
 */
package com.cyvovel.model.entity.secretChat;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "chainSendKeys")
@Deprecated
public class ChainSendKey {
    @DatabaseField(columnName = "number") public short messageNumber;
    @DatabaseField(id = true, columnName = "_id") public String threadId;
    @DatabaseField (dataType = DataType.BYTE_ARRAY) public byte[] cKs;
    @DatabaseField (dataType = DataType.BYTE_ARRAY) public byte[] preKey;
}
