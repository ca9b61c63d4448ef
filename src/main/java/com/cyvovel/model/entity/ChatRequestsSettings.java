/*
 * Single flag saying whether chat requests are allowed.
 */
package com.cyvovel.model.entity;

public class ChatRequestsSettings {
    public boolean allowRequests;
}
