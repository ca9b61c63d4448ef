package com.cyvovel.model.entity;

/**
 * Answer to a request that sends a verification SMS.
 */
public class SentSMSResponse {
    public String tmpPhoneId;
    public String code;
    public boolean limitReached;
}
