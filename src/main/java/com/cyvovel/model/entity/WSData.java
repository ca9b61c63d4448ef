package com.cyvovel.model.entity;

/**
 * The envelope of a web-socket message: its type, its sequence number and its payload.
 */
public class WSData<T> {
    public String msgType;
    public long messageNo;
    public T data;

    public T getData() {
        return data;
    }

    public long getMessageNo() {
        return messageNo;
    }
}
