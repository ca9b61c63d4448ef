/*
 * Two lookup tables indexed by AttachmentType ordinal turn each type into a small case number for
 * switch dispatch; any ordinal not set stays 0.
 */
package unnamed;

import com.cyvovel.model.type.AttachmentType;

public final class AttachmentTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[AttachmentType.values().length];
    /**
     * Covers PHOTO, VIDEO and AUDIO as 1, 2 and 3; DOC and any other type map to 0 here.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[AttachmentType.AUDIO.ordinal()] = 1;
        $EnumSwitchMapping$0[AttachmentType.DOC.ordinal()] = 2;
        $EnumSwitchMapping$0[AttachmentType.PHOTO.ordinal()] = 3;
        $EnumSwitchMapping$0[AttachmentType.VIDEO.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[AttachmentType.values().length];
        $EnumSwitchMapping$1[AttachmentType.PHOTO.ordinal()] = 1;
        $EnumSwitchMapping$1[AttachmentType.VIDEO.ordinal()] = 2;
        $EnumSwitchMapping$1[AttachmentType.AUDIO.ordinal()] = 3;
    }
}
