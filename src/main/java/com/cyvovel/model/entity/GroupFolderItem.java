/*
 * Describes a folder-listing row that is either a sub-folder or a shared file. process() sets
 * iconResId from the document's extension, and FilePost carries the file and its times.
 */
package com.cyvovel.model.entity;

import unnamed.FileIcons;
import unnamed.Processor;

/**
 * A row of a folder listing: a sub-folder, or a file with the post that shared it.
 */
public class GroupFolderItem implements Processor {
    public String id;
    public String name;
    public String type;
    public String postItemId;
    public FilePost post;
    public int iconResId;

    /**
     * A row with no post counts as a folder whatever its type, and type "FOLDER" in any case also
     * counts.
     */
    public boolean isFolder() {
        return post == null || "folder".equalsIgnoreCase(type);
    }

    @Override
    public void process() {
        if (post != null && post.document != null) {
            String fileName = post.document.name;
            // Takes the text after the last dot, so "a.b.pdf" gives "pdf". A null name, or one
            // without a dot, passes an empty string.
            int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
            iconResId = FileIcons.getIconResId(dot < 0 ? "" : fileName.substring(dot + 1));
        }
    }

    public static class FilePost {
        public NetworkDocument document;
        public long createdAt;
        public long editedAt;

        public NetworkDocument getDocument() {
            return document;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getEditedAt() {
            return editedAt;
        }
    }
}
