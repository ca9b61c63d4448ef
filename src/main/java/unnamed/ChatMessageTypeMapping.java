package unnamed;

import com.cyvovel.model.type.ChatMessageType;

public final class ChatMessageTypeMapping {
    // Maps enum ordinals to the branch numbers of a when/switch over ChatMessageType.EnumType
    public static final int[] $EnumSwitchMapping$0 = new int[ChatMessageType.EnumType.values().length];

    static {
        // Only PREKEYMESSAGE maps to branch 1. Every other ordinal keeps the array default of 0.
        $EnumSwitchMapping$0[ChatMessageType.EnumType.PREKEYMESSAGE.ordinal()] = 1;
    }
}
