/*
 * Carries an encrypted message with its chain key, ephemeral key, message number and attachment
 * id, plus a root ephemeral key from the sqlite model.
 */
package com.cyvovel.model.entity.secretChat;

public class SecretMessageData {
    public com.cyvovel.sqlite.model.RootEphemeralKey rootEphemeralKey;
    public byte[] chainSendKey = new byte[32];
    public byte[] secretMessage = new byte[0];
    public String attachmentId;
    public byte[] ephemeralKey = new byte[32];
    public short messageNumber;

    /**
     * Replaces the 32-byte defaults with the given arrays. rootEphemeralKey is not set here.
     */
    public SecretMessageData(byte[] chainKey, byte[] ephemeralKey, short messageNumber, byte[] encryptedMessage, String attachmentId) {
        this.chainSendKey = chainKey;
        this.secretMessage = encryptedMessage;
        this.messageNumber = messageNumber;
        this.ephemeralKey = ephemeralKey;
        this.attachmentId = attachmentId;
    }
}
