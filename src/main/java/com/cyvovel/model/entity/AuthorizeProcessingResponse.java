package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

/**
 * Storage upload form fields for a video; the upload address is the aws link.
 */
public class AuthorizeProcessingResponse extends HalBase {
    public String key;
    public String acl;
    public String awsAccessKeyId;
    public String signature;
    public String policy;
    public String successActionStatus;
    public String sessionToken;
    public String videoId;
    public String uploadFolder;
}
