/*
 * Mutable bundle of pre-key session data: master keys, the ephemeral pre key, the pre-key message,
 * an attachment id, and the initialize index and ephemeral key.
 */
package com.cyvovel.model.entity.secretChat;

import com.cyvovel.sqlite.model.PreKey;

import unnamed.MasterKeys;

public class PreKeyData {
    public MasterKeys rootChainKeyPair = new MasterKeys();
    public PreKey ephemeralKey;
    public byte[] preKeyMessage;
    public String attachmentId;

    public short initializePreKeyIndex;
    public byte[] initializeEphemeralKey;

    /**
     * The preKey argument is stored as preKeyMessage, and the given master keys replace the
     * default instance.
     */
    public PreKeyData(MasterKeys rootChainKeyPair, PreKey ephemeralKey, byte[] preKey, String attachmentId, short initializePreKeyIndex, byte[] initializeEphemeralKey) {
        this.rootChainKeyPair = rootChainKeyPair;
        this.ephemeralKey = ephemeralKey;
        this.preKeyMessage = preKey;
        this.attachmentId = attachmentId;
        this.initializePreKeyIndex = initializePreKeyIndex;
        this.initializeEphemeralKey = initializeEphemeralKey;
    }

    public PreKeyData() {
    }
}
