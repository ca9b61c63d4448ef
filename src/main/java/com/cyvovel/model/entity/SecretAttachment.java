package com.cyvovel.model.entity;

/**
 * Holds only a secret attachment's id, with an explicit no-argument constructor.
 */
public class SecretAttachment {
    public String id;

    public SecretAttachment() {

    }
}
