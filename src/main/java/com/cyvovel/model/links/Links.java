/*
 * Holds HAL-style link entries, one HalModel per relation, for Gson to fill from JSON and for Java
 * serialization. The constructor gives every field a fresh HalModel, so code can read a link such
 * as avatar without a null check unless a parsed value replaces it. Three fields use
 * @SerializedName because their JSON keys differ from the Java names.
 */
package com.cyvovel.model.links;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Links implements Serializable {

    public HalModel aws;
    public HalModel applyLink;
    public HalModel avatar;
    public HalModel avatarLinkTemplate;
    public HalModel cover;
    public HalModel coverPhoto;
    public HalModel href;
    public HalModel img;
    public HalModel profilePhoto;
    /**
     * JSON key "previewA" fills previewChat, and "previewB" below fills previewPost.
     */
    @SerializedName("previewA")
    public HalModel previewChat;
    @SerializedName("previewB")
    public HalModel previewPost;
    public HalModel res720pMp4;
    public HalModel res480pMp4;
    public HalModel publicAvatar;
    public HalModel publicUrl;
    public HalModel publicPage;
    public HalModel thumbnail;
    public HalModel main;
    /**
     * The JSON key contains a hyphen, which a Java field name cannot, so the name is mapped
     * explicitly.
     */
    @SerializedName("main-alternative")
    public HalModel mainAlternative;
    public HalModel imageLinkTemplate;
    public HalModel linkTemplate;
    public HalModel nextPage;
    public HalModel groupAvatar;
    public HalModel self;
    public HalModel url;
    public HalModel logo;
    public HalModel webViewLink;
    public HalModel transcoded;

    /**
     * Gson uses a no-argument constructor when one exists, so keys missing from a response keep
     * these defaults.
     */
    public Links() {
        cover = new HalModel();
        coverPhoto = new HalModel();
        profilePhoto = new HalModel();
        avatar = new HalModel();
        avatarLinkTemplate = new HalModel();
        groupAvatar = new HalModel();
        publicAvatar = new HalModel();
        publicUrl = new HalModel();
        self = new HalModel();
        img = new HalModel();
        aws = new HalModel();
        url = new HalModel();
        thumbnail = new HalModel();
        href = new HalModel();
        applyLink = new HalModel();
        res720pMp4 = new HalModel();
        res480pMp4 = new HalModel();
        publicPage = new HalModel();
        main = new HalModel();
        imageLinkTemplate = new HalModel();
        linkTemplate = new HalModel();
        nextPage = new HalModel();
        logo = new HalModel();
        webViewLink = new HalModel();
        previewChat = new HalModel();
        previewPost = new HalModel();
        mainAlternative = new HalModel();
        transcoded = new HalModel();
    }
}
