/*
 * Immutable pair of byte arrays. getEncryptionKey returns the first constructor argument and
 * getMacKey the second, both uncopied.
 */
package com.cyvovel.model.entity.secretChat;

/**
 * Class holds encryption key and mac key
 */
public class EncryptionMacKeyPair {
    private final byte[] rootKey;
    private final byte[] chainKey;

    public EncryptionMacKeyPair(byte[] rootKey, byte[] chainKey) {
        this.rootKey = rootKey;
        this.chainKey = chainKey;
    }

    public byte[] getEncryptionKey() {
        return rootKey;
    }

    public byte[] getMacKey() {
        return chainKey;
    }
}
