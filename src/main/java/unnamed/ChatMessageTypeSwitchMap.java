/*
 * Maps ChatMessageType.EnumType ordinals to switch case numbers: PREKEYMESSAGE gives 1,
 * SECRETMESSAGE gives 2, and every other constant stays 0.
 */
package unnamed;

import com.cyvovel.model.type.ChatMessageType;

class ChatMessageTypeSwitchMap {
    static final int[] $SwitchMap$com$mewe$model$type$ChatMessageType$EnumType = new int[ChatMessageType.EnumType.values().length];

    static {
        // A NoSuchFieldError for a missing constant is swallowed, so that slot stays 0 and class
        // setup does not fail.
        try {
            $SwitchMap$com$mewe$model$type$ChatMessageType$EnumType[ChatMessageType.EnumType.PREKEYMESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$mewe$model$type$ChatMessageType$EnumType[ChatMessageType.EnumType.SECRETMESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
