/*
 * Maps post content type ordinals to case numbers for switches: the first table sets PHOTO to 1,
 * the second sets MULTI_PHOTO to 1 and POLL to 2, and all other entries stay 0.
 */
package unnamed;

import com.cyvovel.component.postCreation.PostContentType;

public final class PostTypeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[PostContentType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[PostContentType.PHOTO.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[PostContentType.values().length];
        $EnumSwitchMapping$1[PostContentType.MULTI_PHOTO.ordinal()] = 1;
        $EnumSwitchMapping$1[PostContentType.POLL.ordinal()] = 2;
    }
}
