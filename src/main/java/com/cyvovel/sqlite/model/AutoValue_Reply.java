/*
 * Holds one reply as an immutable record of fifty-one values and supplies the Builder that
 * assembles and validates them. Callers fill a Builder through its chained setters, then
 * buildFinalFields checks that every required property was given and passes the values to the
 * private constructor. toBaseBuilder goes the other way: it copies an existing instance into a
 * fresh Builder so a changed copy can be built without touching the original. Eight string
 * properties are required and non-null, twenty string properties are optional and may be null, and
 * every primitive property is required. equals, hashCode and toString all walk every field, so two
 * replies match only when every stored value matches.
 */
package com.cyvovel.sqlite.model;

/**
 * Concrete, final implementation of Reply; since its constructor is private, the only way to get
 * an instance here is through Builder.buildFinalFields, which is where all validation happens.
 */
final class AutoValue_Reply extends Reply {

    /**
     * Required and never null: Builder.setId rejects null and buildFinalFields refuses to build
     * while it is unset, which is why equals and hashCode call methods on it without a null check.
     */
    private final String id;
    /**
     * Stored as a primitive, so it can never be null here; the Builder tracks "not yet set" with a
     * boxed Boolean instead.
     */
    private final boolean inProfile;
    private final String hashTag;
    /**
     * Required like id; the same non-null guarantee holds for hashTag, postId, groupId, ownerId,
     * ownerName and ownerAvatar.
     */
    private final String commentId;
    private final String postId;
    private final boolean postedByPage;
    private final boolean textExpanded;
    private final String groupId;
    /**
     * Optional and may be null; equals and hashCode handle it with explicit null branches, unlike
     * the required strings above.
     */
    private final String pageId;
    private final boolean pageIsVerified;
    /**
     * Optional and may be null, handled in equals and hashCode the same way as pageId.
     */
    private final String eventId;
    private final String ownerId;
    private final String ownerName;
    private final String ownerAvatar;
    private final boolean isNSFWAvatar;
    private final boolean local;
    private final boolean pending;
    private final boolean canEmojify;
    private final boolean attachmentHasLocalUrls;
    private final boolean canRemove;
    private final boolean canEdit;
    private final boolean currentUserPost;
    /**
     * Kept as a raw long; this class attaches no unit and applies no range check, so any value the
     * caller supplies, including zero or negative, is stored as given.
     */
    private final long createdAt;
    /**
     * Stored independently of createdAt; nothing in this class requires it to be zero, equal to,
     * or later than createdAt.
     */
    private final long editedAt;
    /**
     * Optional; every String field from here down to documentSize may be null.
     */
    private final String textPlain;
    private final String photoId;
    private final String photoName;
    private final String photoMime;
    private final String photoUrl;
    /**
     * Dimensions are plain ints with no range check, so zero or negative values pass through
     * unchanged.
     */
    private final int photoHeight;
    private final int photoWidth;
    private final boolean photoIsAnimated;
    /**
     * Stored on its own; this class does not check that it agrees with photoUrl or the other photo
     * fields, so hasPhoto can be true while photoUrl is null.
     */
    private final boolean hasPhoto;
    private final String audioUrl;
    private final String audioDuration;
    /**
     * Like hasPhoto, this flag is not reconciled with audioUrl or audioDuration here.
     */
    private final boolean hasAudio;
    private final String linkUrl;
    private final String linkTitle;
    private final String linkDescription;
    private final String linkThumbnail;
    /**
     * Not tied to linkUrl by any check here; linkThumbnailExists is likewise independent of
     * linkThumbnail.
     */
    private final boolean hasLink;
    private final boolean linkThumbnailExists;
    private final String stickerPackage;
    private final String stickerId;
    private final String documentName;
    private final String documentExtension;
    private final String documentUrl;
    private final String documentWebUrl;
    /**
     * The text size and the numeric documentLongSize below are set separately, and this class
     * never derives one from the other.
     */
    private final String documentSize;
    private final long documentLongSize;
    private final boolean isRefpost;

    /**
     * Private so that only buildFinalFields can call it; it stores each argument without further
     * checks, relying on the Builder to have rejected missing required values first.
     */
    private AutoValue_Reply(
            String id,
            boolean inProfile,
            String hashTag,
            String commentId,
            String postId,
            boolean postedByPage,
            boolean textExpanded,
            String groupId,
            String pageId,
            boolean pageIsVerified,
            String eventId,
            String ownerId,
            String ownerName,
            String ownerAvatar,
            boolean isNSFWAvatar,
            boolean local,
            boolean pending,
            boolean canEmojify,
            boolean attachmentHasLocalUrls,
            boolean canRemove,
            boolean canEdit,
            boolean currentUserPost,
            long createdAt,
            long editedAt,
            String textPlain,
            String photoId,
            String photoName,
            String photoMime,
            String photoUrl,
            int photoHeight,
            int photoWidth,
            boolean photoIsAnimated,
            boolean hasPhoto,
            String audioUrl,
            String audioDuration,
            boolean hasAudio,
            String linkUrl,
            String linkTitle,
            String linkDescription,
            String linkThumbnail,
            boolean hasLink,
            boolean linkThumbnailExists,
            String stickerPackage,
            String stickerId,
            String documentName,
            String documentExtension,
            String documentUrl,
            String documentWebUrl,
            String documentSize,
            long documentLongSize,
            boolean isRefpost) {
        // Plain field assignment in declaration order; the argument order must match the call in
        // buildFinalFields exactly, because many parameters share a type and a swap would compile
        // without error.
        this.id = id;
        this.inProfile = inProfile;
        this.hashTag = hashTag;
        this.commentId = commentId;
        this.postId = postId;
        this.postedByPage = postedByPage;
        this.textExpanded = textExpanded;
        this.groupId = groupId;
        this.pageId = pageId;
        this.pageIsVerified = pageIsVerified;
        this.eventId = eventId;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.ownerAvatar = ownerAvatar;
        this.isNSFWAvatar = isNSFWAvatar;
        this.local = local;
        this.pending = pending;
        this.canEmojify = canEmojify;
        this.attachmentHasLocalUrls = attachmentHasLocalUrls;
        this.canRemove = canRemove;
        this.canEdit = canEdit;
        this.currentUserPost = currentUserPost;
        this.createdAt = createdAt;
        this.editedAt = editedAt;
        this.textPlain = textPlain;
        this.photoId = photoId;
        this.photoName = photoName;
        this.photoMime = photoMime;
        this.photoUrl = photoUrl;
        this.photoHeight = photoHeight;
        this.photoWidth = photoWidth;
        this.photoIsAnimated = photoIsAnimated;
        this.hasPhoto = hasPhoto;
        this.audioUrl = audioUrl;
        this.audioDuration = audioDuration;
        this.hasAudio = hasAudio;
        this.linkUrl = linkUrl;
        this.linkTitle = linkTitle;
        this.linkDescription = linkDescription;
        this.linkThumbnail = linkThumbnail;
        this.hasLink = hasLink;
        this.linkThumbnailExists = linkThumbnailExists;
        this.stickerPackage = stickerPackage;
        this.stickerId = stickerId;
        this.documentName = documentName;
        this.documentExtension = documentExtension;
        this.documentUrl = documentUrl;
        this.documentWebUrl = documentWebUrl;
        this.documentSize = documentSize;
        this.documentLongSize = documentLongSize;
        this.isRefpost = isRefpost;
    }

    /**
     * Each accessor returns the stored field unchanged; String values are immutable, so handing
     * them out cannot let a caller alter this instance.
     */
    @Override
    public String id() {
        return id;
    }

    @Override
    public boolean inProfile() {
        return inProfile;
    }

    @Override
    public String hashTag() {
        return hashTag;
    }

    @Override
    public String commentId() {
        return commentId;
    }

    @Override
    public String postId() {
        return postId;
    }

    @Override
    public boolean postedByPage() {
        return postedByPage;
    }

    @Override
    public boolean textExpanded() {
        return textExpanded;
    }

    @Override
    public String groupId() {
        return groupId;
    }

    @Override
    public String pageId() {
        return pageId;
    }

    @Override
    public boolean pageIsVerified() {
        return pageIsVerified;
    }

    @Override
    public String eventId() {
        return eventId;
    }

    @Override
    public String ownerId() {
        return ownerId;
    }

    @Override
    public String ownerName() {
        return ownerName;
    }

    @Override
    public String ownerAvatar() {
        return ownerAvatar;
    }

    @Override
    public boolean isNSFWAvatar() {
        return isNSFWAvatar;
    }

    @Override
    public boolean local() {
        return local;
    }

    @Override
    public boolean pending() {
        return pending;
    }

    @Override
    public boolean canEmojify() {
        return canEmojify;
    }

    @Override
    public boolean attachmentHasLocalUrls() {
        return attachmentHasLocalUrls;
    }

    @Override
    public boolean canRemove() {
        return canRemove;
    }

    @Override
    public boolean canEdit() {
        return canEdit;
    }

    @Override
    public boolean currentUserPost() {
        return currentUserPost;
    }

    @Override
    public long createdAt() {
        return createdAt;
    }

    @Override
    public long editedAt() {
        return editedAt;
    }

    /**
     * May return null, as may every String accessor from here through documentSize.
     */
    @Override
    public String textPlain() {
        return textPlain;
    }

    @Override
    public String photoId() {
        return photoId;
    }

    @Override
    public String photoName() {
        return photoName;
    }

    @Override
    public String photoMime() {
        return photoMime;
    }

    @Override
    public String photoUrl() {
        return photoUrl;
    }

    @Override
    public int photoHeight() {
        return photoHeight;
    }

    @Override
    public int photoWidth() {
        return photoWidth;
    }

    @Override
    public boolean photoIsAnimated() {
        return photoIsAnimated;
    }

    @Override
    public boolean hasPhoto() {
        return hasPhoto;
    }

    @Override
    public String audioUrl() {
        return audioUrl;
    }

    @Override
    public String audioDuration() {
        return audioDuration;
    }

    @Override
    public boolean hasAudio() {
        return hasAudio;
    }

    @Override
    public String linkUrl() {
        return linkUrl;
    }

    @Override
    public String linkTitle() {
        return linkTitle;
    }

    @Override
    public String linkDescription() {
        return linkDescription;
    }

    @Override
    public String linkThumbnail() {
        return linkThumbnail;
    }

    @Override
    public boolean hasLink() {
        return hasLink;
    }

    @Override
    public boolean linkThumbnailExists() {
        return linkThumbnailExists;
    }

    @Override
    public String stickerPackage() {
        return stickerPackage;
    }

    @Override
    public String stickerId() {
        return stickerId;
    }

    @Override
    public String documentName() {
        return documentName;
    }

    @Override
    public String documentExtension() {
        return documentExtension;
    }

    @Override
    public String documentUrl() {
        return documentUrl;
    }

    @Override
    public String documentWebUrl() {
        return documentWebUrl;
    }

    @Override
    public String documentSize() {
        return documentSize;
    }

    @Override
    public long documentLongSize() {
        return documentLongSize;
    }

    @Override
    public boolean isRefpost() {
        return isRefpost;
    }

    /**
     * Lists every property in declaration order under the label Reply; null optional strings
     * appear as the text null, because Java string concatenation renders a null reference that
     * way, so this method never throws on missing optional data.
     */
    @Override
    public String toString() {
        return "Reply{"
                + "id=" + id
                + ", inProfile=" + inProfile
                + ", hashTag=" + hashTag
                + ", commentId=" + commentId
                + ", postId=" + postId
                + ", postedByPage=" + postedByPage
                + ", textExpanded=" + textExpanded
                + ", groupId=" + groupId
                + ", pageId=" + pageId
                + ", pageIsVerified=" + pageIsVerified
                + ", eventId=" + eventId
                + ", ownerId=" + ownerId
                + ", ownerName=" + ownerName
                + ", ownerAvatar=" + ownerAvatar
                + ", isNSFWAvatar=" + isNSFWAvatar
                + ", local=" + local
                + ", pending=" + pending
                + ", canEmojify=" + canEmojify
                + ", attachmentHasLocalUrls=" + attachmentHasLocalUrls
                + ", canRemove=" + canRemove
                + ", canEdit=" + canEdit
                + ", currentUserPost=" + currentUserPost
                + ", createdAt=" + createdAt
                + ", editedAt=" + editedAt
                + ", textPlain=" + textPlain
                + ", photoId=" + photoId
                + ", photoName=" + photoName
                + ", photoMime=" + photoMime
                + ", photoUrl=" + photoUrl
                + ", photoHeight=" + photoHeight
                + ", photoWidth=" + photoWidth
                + ", photoIsAnimated=" + photoIsAnimated
                + ", hasPhoto=" + hasPhoto
                + ", audioUrl=" + audioUrl
                + ", audioDuration=" + audioDuration
                + ", hasAudio=" + hasAudio
                + ", linkUrl=" + linkUrl
                + ", linkTitle=" + linkTitle
                + ", linkDescription=" + linkDescription
                + ", linkThumbnail=" + linkThumbnail
                + ", hasLink=" + hasLink
                + ", linkThumbnailExists=" + linkThumbnailExists
                + ", stickerPackage=" + stickerPackage
                + ", stickerId=" + stickerId
                + ", documentName=" + documentName
                + ", documentExtension=" + documentExtension
                + ", documentUrl=" + documentUrl
                + ", documentWebUrl=" + documentWebUrl
                + ", documentSize=" + documentSize
                + ", documentLongSize=" + documentLongSize
                + ", isRefpost=" + isRefpost
                + "}";
    }

    /**
     * Compares against any Reply, not only this class, by reading the other side through its
     * accessors; this keeps equality symmetric with other Reply implementations that expose the
     * same values.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: an instance is always equal to itself, and this skips fifty-one
        // comparisons.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so a null argument falls through to the final return
        // false.
        if (o instanceof Reply) {
            Reply that = (Reply) o;
            // Required strings use equals directly because they are never null here, while
            // optional strings use a null-aware ternary where null matches only null; primitives
            // compare with ==, and the chain stops at the first mismatch because &&
            // short-circuits.
            return (this.id.equals(that.id()))
                    && (this.inProfile == that.inProfile())
                    && (this.hashTag.equals(that.hashTag()))
                    && (this.commentId.equals(that.commentId()))
                    && (this.postId.equals(that.postId()))
                    && (this.postedByPage == that.postedByPage())
                    && (this.textExpanded == that.textExpanded())
                    && (this.groupId.equals(that.groupId()))
                    && ((this.pageId == null) ? (that.pageId() == null) : this.pageId.equals(that.pageId()))
                    && (this.pageIsVerified == that.pageIsVerified())
                    && ((this.eventId == null) ? (that.eventId() == null) : this.eventId.equals(that.eventId()))
                    && (this.ownerId.equals(that.ownerId()))
                    && (this.ownerName.equals(that.ownerName()))
                    && (this.ownerAvatar.equals(that.ownerAvatar()))
                    && (this.isNSFWAvatar == that.isNSFWAvatar())
                    && (this.local == that.local())
                    && (this.pending == that.pending())
                    && (this.canEmojify == that.canEmojify())
                    && (this.attachmentHasLocalUrls == that.attachmentHasLocalUrls())
                    && (this.canRemove == that.canRemove())
                    && (this.canEdit == that.canEdit())
                    && (this.currentUserPost == that.currentUserPost())
                    && (this.createdAt == that.createdAt())
                    && (this.editedAt == that.editedAt())
                    && ((this.textPlain == null) ? (that.textPlain() == null) : this.textPlain.equals(that.textPlain()))
                    && ((this.photoId == null) ? (that.photoId() == null) : this.photoId.equals(that.photoId()))
                    && ((this.photoName == null) ? (that.photoName() == null) : this.photoName.equals(that.photoName()))
                    && ((this.photoMime == null) ? (that.photoMime() == null) : this.photoMime.equals(that.photoMime()))
                    && ((this.photoUrl == null) ? (that.photoUrl() == null) : this.photoUrl.equals(that.photoUrl()))
                    && (this.photoHeight == that.photoHeight())
                    && (this.photoWidth == that.photoWidth())
                    && (this.photoIsAnimated == that.photoIsAnimated())
                    && (this.hasPhoto == that.hasPhoto())
                    && ((this.audioUrl == null) ? (that.audioUrl() == null) : this.audioUrl.equals(that.audioUrl()))
                    && ((this.audioDuration == null) ? (that.audioDuration() == null) : this.audioDuration.equals(that.audioDuration()))
                    && (this.hasAudio == that.hasAudio())
                    && ((this.linkUrl == null) ? (that.linkUrl() == null) : this.linkUrl.equals(that.linkUrl()))
                    && ((this.linkTitle == null) ? (that.linkTitle() == null) : this.linkTitle.equals(that.linkTitle()))
                    && ((this.linkDescription == null) ? (that.linkDescription() == null) : this.linkDescription.equals(that.linkDescription()))
                    && ((this.linkThumbnail == null) ? (that.linkThumbnail() == null) : this.linkThumbnail.equals(that.linkThumbnail()))
                    && (this.hasLink == that.hasLink())
                    && (this.linkThumbnailExists == that.linkThumbnailExists())
                    && ((this.stickerPackage == null) ? (that.stickerPackage() == null) : this.stickerPackage.equals(that.stickerPackage()))
                    && ((this.stickerId == null) ? (that.stickerId() == null) : this.stickerId.equals(that.stickerId()))
                    && ((this.documentName == null) ? (that.documentName() == null) : this.documentName.equals(that.documentName()))
                    && ((this.documentExtension == null) ? (that.documentExtension() == null) : this.documentExtension.equals(that.documentExtension()))
                    && ((this.documentUrl == null) ? (that.documentUrl() == null) : this.documentUrl.equals(that.documentUrl()))
                    && ((this.documentWebUrl == null) ? (that.documentWebUrl() == null) : this.documentWebUrl.equals(that.documentWebUrl()))
                    && ((this.documentSize == null) ? (that.documentSize() == null) : this.documentSize.equals(that.documentSize()))
                    && (this.documentLongSize == that.documentLongSize())
                    && (this.isRefpost == that.isRefpost());
        }
        // Reached for null and for any object that is not a Reply.
        return false;
    }

    /**
     * Mixes every field that equals compares, so equal replies always get equal hashes; if a field
     * is added to or removed from equals, the same change must be made here or hash-based
     * collections will misbehave.
     */
    @Override
    public int hashCode() {
        // Starting at 1 and multiplying before each XOR makes the result depend on field order:
        // swapping two field values generally changes the hash.
        int h$ = 1;
        // Multiplying by 1000003 spreads earlier bits across the word before the next field is
        // folded in, and int overflow simply wraps as Java int arithmetic does.
        h$ *= 1000003;
        // Worked example: after the first multiply the hash is 1000003 (0xF4243); with id "a",
        // whose hashCode is 97 (0x61), the XOR gives 0xF4222, which is 999970.
        h$ ^= id.hashCode();
        h$ *= 1000003;
        // 1231 for true and 1237 for false are the same values Boolean.hashCode uses, so a boolean
        // field hashes as its boxed form would.
        h$ ^= inProfile ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= hashTag.hashCode();
        h$ *= 1000003;
        h$ ^= commentId.hashCode();
        h$ *= 1000003;
        h$ ^= postId.hashCode();
        h$ *= 1000003;
        h$ ^= postedByPage ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= textExpanded ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= groupId.hashCode();
        h$ *= 1000003;
        // A null optional string contributes 0, which matches the rule in equals that null equals
        // only null.
        h$ ^= (pageId == null) ? 0 : pageId.hashCode();
        h$ *= 1000003;
        h$ ^= pageIsVerified ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (eventId == null) ? 0 : eventId.hashCode();
        h$ *= 1000003;
        h$ ^= ownerId.hashCode();
        h$ *= 1000003;
        h$ ^= ownerName.hashCode();
        h$ *= 1000003;
        h$ ^= ownerAvatar.hashCode();
        h$ *= 1000003;
        h$ ^= isNSFWAvatar ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= local ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= pending ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= canEmojify ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= attachmentHasLocalUrls ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= canRemove ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= canEdit ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= currentUserPost ? 1231 : 1237;
        h$ *= 1000003;
        // Folds the long into an int the way Long.hashCode does; for example createdAt equal to
        // 2^32 + 5 gives (1 XOR (2^32 + 5)) = 2^32 + 4, and the cast keeps the low 32 bits, which
        // is 4.
        h$ ^= (int) ((createdAt >>> 32) ^ createdAt);
        h$ *= 1000003;
        h$ ^= (int) ((editedAt >>> 32) ^ editedAt);
        h$ *= 1000003;
        // Start of the optional fields; each one uses the null-to-zero form so missing attachment
        // data never throws here.
        h$ ^= (textPlain == null) ? 0 : textPlain.hashCode();
        h$ *= 1000003;
        h$ ^= (photoId == null) ? 0 : photoId.hashCode();
        h$ *= 1000003;
        h$ ^= (photoName == null) ? 0 : photoName.hashCode();
        h$ *= 1000003;
        h$ ^= (photoMime == null) ? 0 : photoMime.hashCode();
        h$ *= 1000003;
        h$ ^= (photoUrl == null) ? 0 : photoUrl.hashCode();
        h$ *= 1000003;
        // Ints are folded in directly without conversion; a photoHeight of 0 leaves the multiplied
        // hash unchanged by the XOR.
        h$ ^= photoHeight;
        h$ *= 1000003;
        h$ ^= photoWidth;
        h$ *= 1000003;
        h$ ^= photoIsAnimated ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= hasPhoto ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (audioUrl == null) ? 0 : audioUrl.hashCode();
        h$ *= 1000003;
        h$ ^= (audioDuration == null) ? 0 : audioDuration.hashCode();
        h$ *= 1000003;
        h$ ^= hasAudio ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (linkUrl == null) ? 0 : linkUrl.hashCode();
        h$ *= 1000003;
        h$ ^= (linkTitle == null) ? 0 : linkTitle.hashCode();
        h$ *= 1000003;
        h$ ^= (linkDescription == null) ? 0 : linkDescription.hashCode();
        h$ *= 1000003;
        h$ ^= (linkThumbnail == null) ? 0 : linkThumbnail.hashCode();
        h$ *= 1000003;
        h$ ^= hasLink ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= linkThumbnailExists ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (stickerPackage == null) ? 0 : stickerPackage.hashCode();
        h$ *= 1000003;
        h$ ^= (stickerId == null) ? 0 : stickerId.hashCode();
        h$ *= 1000003;
        h$ ^= (documentName == null) ? 0 : documentName.hashCode();
        h$ *= 1000003;
        h$ ^= (documentExtension == null) ? 0 : documentExtension.hashCode();
        h$ *= 1000003;
        h$ ^= (documentUrl == null) ? 0 : documentUrl.hashCode();
        h$ *= 1000003;
        h$ ^= (documentWebUrl == null) ? 0 : documentWebUrl.hashCode();
        h$ *= 1000003;
        h$ ^= (documentSize == null) ? 0 : documentSize.hashCode();
        h$ *= 1000003;
        // Same long-folding rule as createdAt, applied to the numeric document size.
        h$ ^= (int) ((documentLongSize >>> 32) ^ documentLongSize);
        h$ *= 1000003;
        h$ ^= isRefpost ? 1231 : 1237;
        // The result may be negative once the repeated multiplications overflow; hash-based
        // collections accept any int value.
        return h$;
    }

    /**
     * Returns a Builder pre-filled with every value of this instance, so a caller can change a few
     * properties and build a new reply while this one stays unchanged.
     */
    @Override
    protected Reply.Builder toBaseBuilder() {
        return new AutoValue_Reply.Builder(this);
    }

    /**
     * Collects property values one at a time; nothing is validated as a whole until
     * buildFinalFields runs, so a Builder may hold a partial set of values between setter calls.
     */
    static final class Builder extends Reply.Builder {

        /**
         * Every field is a reference type, even those backing primitive properties, so that null
         * can mean "not set yet"; a primitive false or 0 could not be told apart from a value the
         * caller chose.
         */
        private String id;
        /**
         * A boxed Boolean: null until setInProfile is called, and buildFinalFields reports
         * inProfile as missing while it stays null.
         */
        private Boolean inProfile;
        private String hashTag;
        private String commentId;
        private String postId;
        private Boolean postedByPage;
        private Boolean textExpanded;
        private String groupId;
        /**
         * Optional: buildFinalFields does not check it, so leaving it unset yields a reply whose
         * pageId is null.
         */
        private String pageId;
        private Boolean pageIsVerified;
        private String eventId;
        private String ownerId;
        private String ownerName;
        private String ownerAvatar;
        private Boolean isNSFWAvatar;
        private Boolean local;
        private Boolean pending;
        private Boolean canEmojify;
        private Boolean attachmentHasLocalUrls;
        private Boolean canRemove;
        private Boolean canEdit;
        private Boolean currentUserPost;
        /**
         * Boxed Long so that an unset createdAt is distinguishable from an explicit 0.
         */
        private Long createdAt;
        private Long editedAt;
        private String textPlain;
        private String photoId;
        private String photoName;
        private String photoMime;
        private String photoUrl;
        /**
         * Boxed Integer for the same reason; both photo dimensions are required even when the
         * reply has no photo.
         */
        private Integer photoHeight;
        private Integer photoWidth;
        private Boolean photoIsAnimated;
        private Boolean hasPhoto;
        private String audioUrl;
        private String audioDuration;
        private Boolean hasAudio;
        private String linkUrl;
        private String linkTitle;
        private String linkDescription;
        private String linkThumbnail;
        private Boolean hasLink;
        private Boolean linkThumbnailExists;
        private String stickerPackage;
        private String stickerId;
        private String documentName;
        private String documentExtension;
        private String documentUrl;
        private String documentWebUrl;
        private String documentSize;
        /**
         * Required like createdAt, even though the text form documentSize above is optional.
         */
        private Long documentLongSize;
        private Boolean isRefpost;

        /**
         * Starts with every field null, so the caller must set all required properties before
         * building or buildFinalFields throws.
         */
        Builder() {
        }

        /**
         * Copy constructor used by toBaseBuilder; it reads each value through the source's
         * accessors, autoboxing primitives, so afterwards every required field is non-null and
         * calling buildFinalFields immediately yields a reply equal to the source.
         */
        private Builder(Reply source) {
            id = source.id();
            // Autoboxing turns the primitive into a Boolean here; from this point inProfile counts
            // as set.
            inProfile = source.inProfile();
            hashTag = source.hashTag();
            commentId = source.commentId();
            postId = source.postId();
            postedByPage = source.postedByPage();
            textExpanded = source.textExpanded();
            groupId = source.groupId();
            // Optional values are copied as they are, including null, so a null pageId on the
            // source stays null on the copy.
            pageId = source.pageId();
            pageIsVerified = source.pageIsVerified();
            eventId = source.eventId();
            ownerId = source.ownerId();
            ownerName = source.ownerName();
            ownerAvatar = source.ownerAvatar();
            isNSFWAvatar = source.isNSFWAvatar();
            local = source.local();
            pending = source.pending();
            canEmojify = source.canEmojify();
            attachmentHasLocalUrls = source.attachmentHasLocalUrls();
            canRemove = source.canRemove();
            canEdit = source.canEdit();
            currentUserPost = source.currentUserPost();
            createdAt = source.createdAt();
            editedAt = source.editedAt();
            textPlain = source.textPlain();
            photoId = source.photoId();
            photoName = source.photoName();
            photoMime = source.photoMime();
            photoUrl = source.photoUrl();
            photoHeight = source.photoHeight();
            photoWidth = source.photoWidth();
            photoIsAnimated = source.photoIsAnimated();
            hasPhoto = source.hasPhoto();
            audioUrl = source.audioUrl();
            audioDuration = source.audioDuration();
            hasAudio = source.hasAudio();
            linkUrl = source.linkUrl();
            linkTitle = source.linkTitle();
            linkDescription = source.linkDescription();
            linkThumbnail = source.linkThumbnail();
            hasLink = source.hasLink();
            linkThumbnailExists = source.linkThumbnailExists();
            stickerPackage = source.stickerPackage();
            stickerId = source.stickerId();
            documentName = source.documentName();
            documentExtension = source.documentExtension();
            documentUrl = source.documentUrl();
            documentWebUrl = source.documentWebUrl();
            documentSize = source.documentSize();
            documentLongSize = source.documentLongSize();
            isRefpost = source.isRefpost();
        }

        /**
         * Each setter returns this so calls can be chained, for example setId then setPostId then
         * buildFinalFields in one expression.
         */
        @Override
        public Reply.Builder setId(String id) {
            // Fails fast with a NullPointerException naming the property, at the call that passed
            // null, instead of failing later at build time; the stored value is left unchanged
            // when this throws.
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override
        public Reply.Builder setInProfile(boolean inProfile) {
            // Primitive parameters cannot be null, so boolean, int and long setters need no check
            // and simply autobox the value, marking the property as set.
            this.inProfile = inProfile;
            return this;
        }

        @Override
        public Reply.Builder setHashTag(String hashTag) {
            // Same fail-fast null rule as setId; it applies to every required string setter in
            // this Builder.
            if (hashTag == null) {
                throw new NullPointerException("Null hashTag");
            }
            this.hashTag = hashTag;
            return this;
        }

        @Override
        public Reply.Builder setCommentId(String commentId) {
            if (commentId == null) {
                throw new NullPointerException("Null commentId");
            }
            this.commentId = commentId;
            return this;
        }

        @Override
        public Reply.Builder setPostId(String postId) {
            if (postId == null) {
                throw new NullPointerException("Null postId");
            }
            this.postId = postId;
            return this;
        }

        @Override
        public Reply.Builder setPostedByPage(boolean postedByPage) {
            this.postedByPage = postedByPage;
            return this;
        }

        @Override
        public Reply.Builder setTextExpanded(boolean textExpanded) {
            this.textExpanded = textExpanded;
            return this;
        }

        /**
         * groupId is required, so null is rejected here even though pageId and eventId, set below,
         * accept null.
         */
        @Override
        public Reply.Builder setGroupId(String groupId) {
            if (groupId == null) {
                throw new NullPointerException("Null groupId");
            }
            this.groupId = groupId;
            return this;
        }

        @Override
        public Reply.Builder setPageId(String pageId) {
            // No null check: pageId is optional, and passing null clears any earlier value back to
            // "absent".
            this.pageId = pageId;
            return this;
        }

        @Override
        public Reply.Builder setPageIsVerified(boolean pageIsVerified) {
            this.pageIsVerified = pageIsVerified;
            return this;
        }

        @Override
        public Reply.Builder setEventId(String eventId) {
            // Optional like pageId; null is accepted and stored.
            this.eventId = eventId;
            return this;
        }

        @Override
        public Reply.Builder setOwnerId(String ownerId) {
            // Required; the remaining required string setters, for ownerName and ownerAvatar,
            // follow the same pattern.
            if (ownerId == null) {
                throw new NullPointerException("Null ownerId");
            }
            this.ownerId = ownerId;
            return this;
        }

        @Override
        public Reply.Builder setOwnerName(String ownerName) {
            if (ownerName == null) {
                throw new NullPointerException("Null ownerName");
            }
            this.ownerName = ownerName;
            return this;
        }

        @Override
        public Reply.Builder setOwnerAvatar(String ownerAvatar) {
            if (ownerAvatar == null) {
                throw new NullPointerException("Null ownerAvatar");
            }
            this.ownerAvatar = ownerAvatar;
            return this;
        }

        @Override
        public Reply.Builder setIsNSFWAvatar(boolean isNSFWAvatar) {
            this.isNSFWAvatar = isNSFWAvatar;
            return this;
        }

        @Override
        public Reply.Builder setLocal(boolean local) {
            this.local = local;
            return this;
        }

        @Override
        public Reply.Builder setPending(boolean pending) {
            this.pending = pending;
            return this;
        }

        @Override
        public Reply.Builder setCanEmojify(boolean canEmojify) {
            this.canEmojify = canEmojify;
            return this;
        }

        @Override
        public Reply.Builder setAttachmentHasLocalUrls(boolean attachmentHasLocalUrls) {
            this.attachmentHasLocalUrls = attachmentHasLocalUrls;
            return this;
        }

        @Override
        public Reply.Builder setCanRemove(boolean canRemove) {
            this.canRemove = canRemove;
            return this;
        }

        @Override
        public Reply.Builder setCanEdit(boolean canEdit) {
            this.canEdit = canEdit;
            return this;
        }

        @Override
        public Reply.Builder setCurrentUserPost(boolean currentUserPost) {
            this.currentUserPost = currentUserPost;
            return this;
        }

        /**
         * Any long is accepted, including 0 and negative values; no ordering against editedAt is
         * enforced.
         */
        @Override
        public Reply.Builder setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        @Override
        public Reply.Builder setEditedAt(long editedAt) {
            this.editedAt = editedAt;
            return this;
        }

        /**
         * Optional; every String setter from here to setDocumentSize accepts null without
         * complaint.
         */
        @Override
        public Reply.Builder setTextPlain(String textPlain) {
            this.textPlain = textPlain;
            return this;
        }

        @Override
        public Reply.Builder setPhotoId(String photoId) {
            this.photoId = photoId;
            return this;
        }

        @Override
        public Reply.Builder setPhotoName(String photoName) {
            this.photoName = photoName;
            return this;
        }

        @Override
        public Reply.Builder setPhotoMime(String photoMime) {
            this.photoMime = photoMime;
            return this;
        }

        @Override
        public Reply.Builder setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        /**
         * No range check, so a zero or negative height is stored as given.
         */
        @Override
        public Reply.Builder setPhotoHeight(int photoHeight) {
            this.photoHeight = photoHeight;
            return this;
        }

        @Override
        public Reply.Builder setPhotoWidth(int photoWidth) {
            this.photoWidth = photoWidth;
            return this;
        }

        @Override
        public Reply.Builder setPhotoIsAnimated(boolean photoIsAnimated) {
            this.photoIsAnimated = photoIsAnimated;
            return this;
        }

        /**
         * Set independently of the photo strings; nothing here keeps hasPhoto and photoUrl
         * consistent.
         */
        @Override
        public Reply.Builder setHasPhoto(boolean hasPhoto) {
            this.hasPhoto = hasPhoto;
            return this;
        }

        @Override
        public Reply.Builder setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
            return this;
        }

        @Override
        public Reply.Builder setAudioDuration(String audioDuration) {
            this.audioDuration = audioDuration;
            return this;
        }

        @Override
        public Reply.Builder setHasAudio(boolean hasAudio) {
            this.hasAudio = hasAudio;
            return this;
        }

        @Override
        public Reply.Builder setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        @Override
        public Reply.Builder setLinkTitle(String linkTitle) {
            this.linkTitle = linkTitle;
            return this;
        }

        @Override
        public Reply.Builder setLinkDescription(String linkDescription) {
            this.linkDescription = linkDescription;
            return this;
        }

        @Override
        public Reply.Builder setLinkThumbnail(String linkThumbnail) {
            this.linkThumbnail = linkThumbnail;
            return this;
        }

        /**
         * Independent of setLinkUrl, as setHasPhoto is of the photo fields.
         */
        @Override
        public Reply.Builder setHasLink(boolean hasLink) {
            this.hasLink = hasLink;
            return this;
        }

        @Override
        public Reply.Builder setLinkThumbnailExists(boolean linkThumbnailExists) {
            this.linkThumbnailExists = linkThumbnailExists;
            return this;
        }

        @Override
        public Reply.Builder setStickerPackage(String stickerPackage) {
            this.stickerPackage = stickerPackage;
            return this;
        }

        @Override
        public Reply.Builder setStickerId(String stickerId) {
            this.stickerId = stickerId;
            return this;
        }

        @Override
        public Reply.Builder setDocumentName(String documentName) {
            this.documentName = documentName;
            return this;
        }

        @Override
        public Reply.Builder setDocumentExtension(String documentExtension) {
            this.documentExtension = documentExtension;
            return this;
        }

        @Override
        public Reply.Builder setDocumentUrl(String documentUrl) {
            this.documentUrl = documentUrl;
            return this;
        }

        @Override
        public Reply.Builder setDocumentWebUrl(String documentWebUrl) {
            this.documentWebUrl = documentWebUrl;
            return this;
        }

        /**
         * Optional text size; the required numeric size is set separately through
         * setDocumentLongSize.
         */
        @Override
        public Reply.Builder setDocumentSize(String documentSize) {
            this.documentSize = documentSize;
            return this;
        }

        /**
         * Required: forgetting this call makes buildFinalFields throw, even when the reply carries
         * no document.
         */
        @Override
        public Reply.Builder setDocumentLongSize(long documentLongSize) {
            this.documentLongSize = documentLongSize;
            return this;
        }

        /**
         * Last required property in declaration order; as with every other property, calling a
         * setter again simply overwrites the earlier value.
         */
        @Override
        public Reply.Builder setIsRefpost(boolean isRefpost) {
            this.isRefpost = isRefpost;
            return this;
        }

        /**
         * Validates that all required properties are set, then creates the immutable reply; the
         * Builder itself is not cleared, so it can be changed and built again to produce further
         * instances.
         */
        @Override
        protected Reply buildFinalFields() {
            // Collects the names of all unset required properties rather than stopping at the
            // first, so one exception reports every omission.
            String missing = "";
            if (id == null) {
                // Each name is appended with a leading space; with id and createdAt unset the
                // message becomes "Missing required properties: id createdAt".
                missing += " id";
            }
            // Only a null wrapper counts as missing here; an explicit false is a valid value.
            if (inProfile == null) {
                missing += " inProfile";
            }
            if (hashTag == null) {
                missing += " hashTag";
            }
            if (commentId == null) {
                missing += " commentId";
            }
            if (postId == null) {
                missing += " postId";
            }
            if (postedByPage == null) {
                missing += " postedByPage";
            }
            if (textExpanded == null) {
                missing += " textExpanded";
            }
            if (groupId == null) {
                missing += " groupId";
            }
            // pageIsVerified is checked but pageId just above is not, because pageId is optional
            // while the flag is required.
            if (pageIsVerified == null) {
                missing += " pageIsVerified";
            }
            // Optional strings such as eventId are skipped entirely by these checks.
            if (ownerId == null) {
                missing += " ownerId";
            }
            if (ownerName == null) {
                missing += " ownerName";
            }
            if (ownerAvatar == null) {
                missing += " ownerAvatar";
            }
            if (isNSFWAvatar == null) {
                missing += " isNSFWAvatar";
            }
            if (local == null) {
                missing += " local";
            }
            if (pending == null) {
                missing += " pending";
            }
            if (canEmojify == null) {
                missing += " canEmojify";
            }
            if (attachmentHasLocalUrls == null) {
                missing += " attachmentHasLocalUrls";
            }
            if (canRemove == null) {
                missing += " canRemove";
            }
            if (canEdit == null) {
                missing += " canEdit";
            }
            if (currentUserPost == null) {
                missing += " currentUserPost";
            }
            // A createdAt of 0 passes; only a createdAt that was never set is reported.
            if (createdAt == null) {
                missing += " createdAt";
            }
            if (editedAt == null) {
                missing += " editedAt";
            }
            // Both dimensions must be set even for a reply without a photo; 0 is an acceptable
            // value.
            if (photoHeight == null) {
                missing += " photoHeight";
            }
            if (photoWidth == null) {
                missing += " photoWidth";
            }
            if (photoIsAnimated == null) {
                missing += " photoIsAnimated";
            }
            if (hasPhoto == null) {
                missing += " hasPhoto";
            }
            if (hasAudio == null) {
                missing += " hasAudio";
            }
            if (hasLink == null) {
                missing += " hasLink";
            }
            if (linkThumbnailExists == null) {
                missing += " linkThumbnailExists";
            }
            if (documentLongSize == null) {
                missing += " documentLongSize";
            }
            if (isRefpost == null) {
                missing += " isRefpost";
            }
            // An empty string means every required field is set; any other value means at least
            // one name was appended above.
            if (!missing.isEmpty()) {
                // IllegalStateException signals that the Builder is incomplete rather than that an
                // argument was bad, and no reply is created in that case.
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing the Boolean, Long and Integer fields into the constructor's primitive
            // parameters cannot throw here, because every one of them was confirmed non-null
            // above; the argument order must match the constructor's parameter list exactly.
            return new AutoValue_Reply(
                    this.id,
                    this.inProfile,
                    this.hashTag,
                    this.commentId,
                    this.postId,
                    this.postedByPage,
                    this.textExpanded,
                    this.groupId,
                    this.pageId,
                    this.pageIsVerified,
                    this.eventId,
                    this.ownerId,
                    this.ownerName,
                    this.ownerAvatar,
                    this.isNSFWAvatar,
                    this.local,
                    this.pending,
                    this.canEmojify,
                    this.attachmentHasLocalUrls,
                    this.canRemove,
                    this.canEdit,
                    this.currentUserPost,
                    this.createdAt,
                    this.editedAt,
                    this.textPlain,
                    this.photoId,
                    this.photoName,
                    this.photoMime,
                    this.photoUrl,
                    this.photoHeight,
                    this.photoWidth,
                    this.photoIsAnimated,
                    this.hasPhoto,
                    this.audioUrl,
                    this.audioDuration,
                    this.hasAudio,
                    this.linkUrl,
                    this.linkTitle,
                    this.linkDescription,
                    this.linkThumbnail,
                    this.hasLink,
                    this.linkThumbnailExists,
                    this.stickerPackage,
                    this.stickerId,
                    this.documentName,
                    this.documentExtension,
                    this.documentUrl,
                    this.documentWebUrl,
                    this.documentSize,
                    this.documentLongSize,
                    this.isRefpost);
        }
    }

}
