/*
 * ORMLite row in preKeys keyed by the short index idx, holding a private and a public key as byte
 * arrays.
 */
package com.cyvovel.model.entity.secretChat;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "preKeys")
@Deprecated
public class PreKeyDeprecated {
    @DatabaseField(id = true, columnName = "_id") public short idx;
    /**
     * The no-argument constructor leaves both keys as 32-byte zero arrays. The other constructor
     * replaces them with the given arrays.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY) public byte[] privateKey = new byte[32];
    @DatabaseField (dataType = DataType.BYTE_ARRAY) public byte[] publicKey = new byte[32];

    public PreKeyDeprecated() {
    }

    public PreKeyDeprecated(short idx, byte[] privateKey, byte[] publicKey) {
        this.idx = idx;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }
}
