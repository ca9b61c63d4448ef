/*
 * Lists three media kinds: still image, GIF and video.
 */
package com.cyvovel.ui.component.chat;

public enum MediaKind{
    IMAGE, GIF, VIDEO
}
