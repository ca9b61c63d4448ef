/*
 * Models one comment or reply as received from the network, with flat display fields beside the
 * nested objects they are derived from. process copies the owner, photo, link, audio, emoji
 * counts, document and first sticker into plain fields. It then drops the nested photo, link,
 * audio and document, so calling it again leaves those flat fields as they are.
 * updateCommonAnswerData instead fills the same fields for an answer the current user has just
 * posted, taking the data from arguments and the cached user. Equality uses id and postItemId.
 */
package com.cyvovel.model.entity.answer;

import android.text.TextUtils;

import com.cyvovel.application.BaseApplication;
import unnamed.AppContract;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.Attachment;
import com.cyvovel.model.entity.BaseUserInfo;
import com.cyvovel.model.entity.Link;
import com.cyvovel.model.entity.NetworkDocument;
import com.cyvovel.model.entity.NetworkUser;
import com.cyvovel.model.entity.Photo;
import com.cyvovel.model.entity.User;
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry;
import com.cyvovel.model.entity.pages.NetworkPage;
import com.cyvovel.model.entity.post.NetworkSticker;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.links.HalModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AssetUtils;
import unnamed.EmojiParser;
import unnamed.DisplayEmoji;
import unnamed.MediaCacheUtils;
import unnamed.Processor;
import unnamed.TimeFormatUtils;

public abstract class NetworkAnswer implements Processor {

    /**
     * Used by setPhoto whenever the photo's width or height is missing or 0.
     */
    private final static int DEFAULT_PHOTO_SIZE = 540;

    public String id;
    public String system;
    public long createdAt;
    public long editedAt;
    public boolean isRefpost;
    public boolean pending;

    public String text;

    public String groupId = "contacts";
    public String pageId;
    public boolean pageIsVerified;
    public boolean postedByPage;
    public boolean inProfile;
    public boolean canEdit;
    public boolean canEmojify;
    public boolean canFollow;
    public boolean canRemove;
    public boolean local;

    //photo
    public String photoId;
    public String photoName;
    public String photoMime;
    public boolean photoIsAnimated;
    public int photoW;
    public int photoH;
    public String photoUrl;
    public boolean hasPhoto;
    public Photo photo;

    //owner
    public boolean currentUserPost;
    public String ownerId = "";
    public String ownerName = "";
    public String ownerAvatar = "";
    public boolean isAvatarNSFW;
    public User owner;

    //link
    public String linkTitle;
    public String linkUrl;
    public String linkDescription;
    public String linkThumbnail;
    public boolean linkThumbnailExist;
    public boolean hasLink;
    public Link link;

    //audio
    public Attachment audio;
    public String audioUrl;
    public String audioDuration;
    public boolean hasAudio;

    //document
    public NetworkDocument document;
    public String documentName;
    public String documentExtension;
    public String documentUrl;
    public String documentWebUrl;
    public String documentSize;
    public long documentLongSize;

    //attachments
    public boolean attachmentHasLocalUrls;

    public String postItemId;
    public String hashTag;
    public String eventId;

    //sticker
    public String stickerId;
    public String stickerPackage;
    public List<NetworkSticker> stickers;

    public boolean follows;

    /**
     * True only once setDocument has copied a non-empty URL from the nested document.
     */
    public boolean hasDoc(){
        return !TextUtils.isEmpty(documentUrl);
    }

    /**
     * The id and name come from the cached current user; the avatar comes from the caller.
     */
    public void setCurrentOwner(String ownerAvatar) {
        BaseUserInfo currentUserInfo = UserInfoCache.getUserInfo();
        this.ownerId = currentUserInfo.id;
        this.ownerName = currentUserInfo.getName();
        this.ownerAvatar = ownerAvatar;
    }

    /**
     * The ordinal of each constant is what AnswerData reads back from the stored "type" int.
     */
    public static enum AnswerType{
        COMMENT, REPLY;
    }

    /**
     * Being transient, this list is skipped by Java and Gson serialization; setEmojis rebuilds it
     * from emojiCounts and userEmojis.
     */
    protected transient List<DisplayEmoji> emojicons = new ArrayList<>();

    private Map<String, Integer> emojiCounts = new HashMap<>();
    private Set<String> userEmojis = new HashSet<>();

    /**
     * A null thumbnail is replaced by the proxy URL with an empty target. linkThumbnailExist is
     * false exactly when the stored value equals that default: null gives false, and any other URL
     * gives true.
     */
    public void setLinkThumbnail(String thumbnail) {
        String defaultImage = String.format("%s/proxy/img?enc=b64&target=", HostConfig.getApiV2Path());
        this.linkThumbnail = thumbnail == null ? defaultImage : thumbnail;
        this.linkThumbnailExist = !TextUtils.equals(this.linkThumbnail, defaultImage);
    }

    /**
     * A null user leaves the owner fields at their previous values. currentUserPost is true when
     * the user's id matches the cached current user, and the avatar URL and NSFW flag are read
     * from the user's HAL avatar link.
     */
    public void setOwner(User user) {
        if (user != null) {
            BaseUserInfo currentUserInfo = UserInfoCache.getUserInfo();
            this.currentUserPost = TextUtils.equals(currentUserInfo.id, user.getId());
            this.ownerId = user.getId();
            this.ownerName = user.getName();
            final HalModel avatarLinks = user._links.avatar;
            this.ownerAvatar = avatarLinks.href;
            this.isAvatarNSFW = avatarLinks.nsfw;
        }
    }

    public void setOwner(NetworkUser user) {
        if (user != null) {
            BaseUserInfo currentUserInfo = UserInfoCache.getUserInfo();
            this.currentUserPost = TextUtils.equals(currentUserInfo.id, user.id);
            this.ownerId = user.id;
            this.ownerName = user.name;
            final HalModel avatarLinks = user._links.avatar;
            this.ownerAvatar = avatarLinks.href;
            this.isAvatarNSFW = avatarLinks.nsfw;
        }
    }

    /**
     * pageId and pageIsVerified are set for any non-null page. The owner name and avatar are
     * replaced only if postedByPage is already true, and an empty profile photo URL falls back to
     * the default avatar.
     */
    public void setPage(NetworkPage page) {
        if (page != null) {
            this.pageId = page.getId();
            if (this.postedByPage) {
                this.ownerName = page.getName();
                String pageImg = page._links.profilePhoto.href;
                if (TextUtils.isEmpty(pageImg)) {
                    pageImg = AssetUtils.getDefaultAvatar();
                }
                this.ownerAvatar = pageImg;
            }
            this.pageIsVerified = page.isVerified();
        }
    }

    /**
     * Setting hasPhoto here is what marks the answer as carrying a photo, for both the network
     * path and the local path.
     */
    public void setPhotoData(String id, String name, String mime, int w, int h, String url, boolean isAnimated) {
        this.photoId = id;
        this.photoName = name;
        this.photoMime = mime;
        this.photoW = w;
        this.photoH = h;
        this.photoUrl = url;
        this.photoIsAnimated = isAnimated;
        this.hasPhoto = true;
    }

    /**
     * Order matters: setCurrentOwner fills the owner from the cache, and the next line then
     * replaces the name with userName.
     */
    public void updateCommonAnswerData(String photoId, String photoName, String audioTarget, String postOwnerAvatar, String userName, ImageEntry imageEntry, boolean pageIsVerified) {
        setPermissions();
        setCurrentOwner(postOwnerAvatar);
        this.ownerName = userName;
        this.pageIsVerified = pageIsVerified;

        // Re-running setLinkData on the answer's own fields normalizes a null thumbnail to the
        // proxy default and clears the nested link.
        if (this.hasLink) {
            setLinkData(this.linkTitle, this.linkDescription, this.linkUrl, this.linkThumbnail);
        }

        // The audio URL is resolved against this answer's id, so id must already be set.
        if (audioTarget != null) {
            completeAudioUrl(audioTarget);
        }

        if (photoId != null) {
            this.photoId = photoId;
            this.photoName = photoName;

            // Without an image entry the photo is assumed to be a 500x500 JPEG; otherwise the MIME
            // type and size come from the entry, and the animated flag follows from whether the
            // MIME type is GIF.
            if (imageEntry == null) {
                this.photoMime = "image/jpeg";
                this.photoW = 500;
                this.photoH = 500;
            } else {
                this.photoMime = imageEntry.getMimeType();
                this.photoW = imageEntry.getSize().width;
                this.photoH = imageEntry.getSize().height;
            }
            photoIsAnimated = MediaCacheUtils.isGifMimeType(this.photoMime);
        }
    }

    /**
     * Owner and stickers stay attached after flattening, so only their derived fields are
     * refreshed on a repeat call; emojicons are rebuilt every time.
     */
    @Override
    public void process() {
        setOwner(owner);
        setPhoto(photo);
        setLink(link);
        setAudio(audio);
        setEmojis(emojiCounts, userEmojis);
        setDocument(document);
        setSticker(stickers);
    }

    /**
     * Only the first sticker is used, and a null or empty list leaves the sticker fields
     * unchanged.
     */
    private void setSticker(List<NetworkSticker> stickers) {
        if (stickers != null && !stickers.isEmpty()) {
            final NetworkSticker sticker = stickers.get(0);
            this.stickerPackage = sticker.getPackageName();
            this.stickerId = sticker.getId();
        }
    }

    private void setDocument(NetworkDocument document) {
        if (document != null) {
            // The document is processed first so that its derived fields, such as its size, are
            // ready before they are copied.
            document.process();
            this.documentName = document.name;
            this.documentExtension = document.type;
            this.documentUrl = document.url;
            this.documentWebUrl = document.webUrl;
            this.documentSize = document.size;
            this.documentLongSize = document.longSize;

            this.document = null;
        }
    }

    /**
     * Example: with no size the photo becomes 540x540, and a size of 800x0 becomes 800x540.
     */
    private void setPhoto(Photo photo) {
        if (photo != null) {
            int w = 0, h = 0;

            if (photo.size != null) {
                w = photo.size.width;
                h = photo.size.height;
            }

            if (w == 0) {
                w = DEFAULT_PHOTO_SIZE;
            }

            if (h == 0) {
                h = DEFAULT_PHOTO_SIZE;
            }

            setPhotoData(photo.id, photo.name, photo.mime, w, h, photo._links.img.href, photo.animated);
            this.photo = null;
        }
    }

    private void setLink(Link link) {
        if (link != null) {
            setLinkData(link.title, link.description, link._links.url.href, link._links.thumbnail.href);
        }
    }

    private void setLinkData(String title, String description, String url, String thumbnail) {
        this.linkTitle = title;
        this.linkDescription = description;
        this.linkUrl = url;
        setLinkThumbnail(thumbnail);
        this.hasLink = true;
        this.link = null;
    }

    /**
     * hasAudio is set even when the resolved URL is empty, in which case audioDuration keeps its
     * previous value.
     */
    private void setAudio(Attachment audio) {
        if (audio != null) {
            this.audioUrl = AssetUtils.resolveUrl(audio._links.url.href);

            if (!TextUtils.isEmpty(this.audioUrl)) {
                // The duration is multiplied by 1000 and cast to long before formatting, so 3
                // becomes 3000; 0 gives an empty string.
                this.audioDuration = audio.duration == 0 ? "" : TimeFormatUtils.formatDuration((long) (audio.duration * 1000));
            }
            this.hasAudio = true;
            this.audio = null;
        }
    }

    private void completeAudioUrl(String audioTarget) {
        this.audioUrl = AssetUtils.resolveUrl(id, audioTarget);
    }


    /**
     * Grants full rights, because this path is used only by updateCommonAnswerData for the current
     * user's own answer.
     */
    private void setPermissions() {
        this.canEmojify = true;
        this.canEdit = true;
        this.canRemove = true;
    }

    /**
     * The first pass removes entries with empty keys from the map itself. The second pass builds
     * one DisplayEmoji per remaining key, marked voted when the key is in userEmojis, and removes
     * from the map any key whose parsed emoji has a null key. The map is left holding only
     * renderable emojis.
     */
    private void setEmojis(Map<String, Integer> emojisMap, Set<String> userEmojis) {
        for (Iterator<Map.Entry<String, Integer>> iterator = emojisMap.entrySet().iterator(); iterator.hasNext();) {
            if (TextUtils.isEmpty(iterator.next().getKey())) {
                iterator.remove();
            }
        }
        emojicons = new ArrayList<>();

        for (Iterator<Map.Entry<String, Integer>> it = emojisMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Integer> entry = it.next();
            final boolean voted = userEmojis.contains(entry.getKey());
            // The application context must implement AppContract, or this cast throws
            // ClassCastException.
            EmojiParser emojiParser = ((AppContract) BaseApplication.getContext()).emojiParser();
            final DisplayEmoji emojicon = DisplayEmoji.Companion.create(entry.getKey(), entry.getValue(), voted, emojiParser);
            if (emojicon.getEmojiKey() != null) {
                emojicons.add(emojicon);
            } else {
                it.remove();
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DisplayEmoji> getEmojicons() {
        return emojicons;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof NetworkAnswer == false) {
            return false;
        }
        NetworkAnswer network = (NetworkAnswer) o;
        // TextUtils.equals treats two nulls as equal, so answers with null ids and equal
        // postItemIds compare as equal.
        return TextUtils.equals(id, network.id) && TextUtils.equals(postItemId, network.postItemId);
    }

    @Override
    public int hashCode() {
        // Only id is hashed, which stays consistent with equals; id must be non-null, or this
        // throws NullPointerException.
        return id.hashCode();
    }
}
