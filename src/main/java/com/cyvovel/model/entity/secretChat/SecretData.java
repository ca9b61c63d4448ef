/*
 * Message payload and attachment details. Data, attachment id and attachment type default to empty
 * or unsupported values rather than null.
 */
package com.cyvovel.model.entity.secretChat;

import com.cyvovel.model.type.AttachmentType;

public class SecretData {

    public byte[] data = new byte[0];

    public String attachmentId = "";

    public AttachmentType attachmentType = AttachmentType.UNSUPPORTED;

    public String attachmentUrl;

    public String audioDuration;

    public boolean attachmentPhotoIsAnimated;
}
