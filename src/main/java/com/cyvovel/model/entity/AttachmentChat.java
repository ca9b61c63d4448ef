/*
 * Chat attachment that adds resolutions, size and type data. process turns the raw aType string
 * into aTypeEnum through AttachmentType.getEnum, so aTypeEnum stays null until process runs.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.entity.mediaPicker.ImageSize;
import com.cyvovel.model.type.AttachmentType;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class AttachmentChat extends Attachment implements Processor {
    public List<String> availableResolutions = new ArrayList<>();
    public ImageSize size;
    public long fileSize;
    public String type;
    public AttachmentType aTypeEnum;

    @Override
    public void process() {
        aTypeEnum = AttachmentType.getEnum(aType);
    }

}
