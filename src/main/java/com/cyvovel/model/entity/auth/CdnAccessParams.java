/*
 * Holds the three CloudFront signed-cookie values, which Gson fills from their hyphenated JSON
 * keys, and joins them into one cookie string.
 */
package com.cyvovel.model.entity.auth;

import com.google.gson.annotations.SerializedName;

public class CdnAccessParams {

    @SerializedName("CloudFront-Policy")
    public String cloudFrontPolicy;

    @SerializedName("CloudFront-Signature")
    public String cloudFrontSignature;

    @SerializedName("CloudFront-Key-Pair-Id")
    public String cloudFrontKeyPairId;

    /**
     * Each pair ends with a semicolon, and a null field is written as the text null.
     */
    public String buildCdnCookie() {
        return String.format("CloudFront-Policy=%s; CloudFront-Signature=%s; CloudFront-Key-Pair-Id=%s;", cloudFrontPolicy, cloudFrontSignature, cloudFrontKeyPairId);
    }
}
