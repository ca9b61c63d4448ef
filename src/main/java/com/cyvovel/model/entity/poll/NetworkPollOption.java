/*
 * One poll option as received from the server, which Poll numbers, sorts and processes; process
 * copies the attached image's metadata into flat fields.
 */
package com.cyvovel.model.entity.poll;

import com.cyvovel.model.entity.Photo;
import com.cyvovel.model.entity.mediaPicker.ImageSize;
import com.cyvovel.sqlite.model.PollOption;

import unnamed.Processor;

public final class NetworkPollOption implements Processor, Comparable {
    public String ownerId;
    public String groupId;
    public String text;
    public String hashTag;
    public int votes;
    public Photo image;
    public boolean inProfile;
    public boolean selected;
    public int position;
    public int displayingPosition;
    public String imageMime;
    public String imageUrl;
    public int imageWidth;
    public int imageHeight;
    public int imagePreviewHeight;

    @Override
    public int compareTo(Object another) {
        // The arguments are swapped so that sorting puts higher vote counts first, e.g. 5 votes
        // before 2.
        return Integer.compare(((NetworkPollOption) another).votes, this.votes);
    }

    @Override
    public void process() {
        if (image != null) {
            ImageSize imageSize = image.size;
            imageHeight = imageSize.height;
            imageWidth = imageSize.width;
            imageUrl = image._links.img.href;
            imageMime = image.mime;
            // Scales the image height by display width over image width; the division runs before
            // the multiplication and the cast truncates the result.
            imagePreviewHeight = (int) (PollOption.DISPLAY_WIDTH / imageWidth * imageHeight);
        }
    }
}
