package com.cyvovel.model.entity;

/**
 * A plain server answer that carries only an error code (0 when there is none).
 */
public class ResponseData {
    public int errorCode;
    public String message;
}
