/*
 * Builds a lookup table from each WSEventType's ordinal to a small case number, so switch code can
 * branch on events by these numbers. The seventeen listed types get the numbers 1 to 17 in listing
 * order, independent of their ordinals, and all other types keep the default 0. The table is
 * filled once, in the static initializer, when the class loads.
 */
package unnamed;

import com.cyvovel.model.type.WSEvent;

class WsEventSwitchMap {
    /**
     * The table is sized to the enum's value count, so every ordinal is a valid index; for
     * example, the slot at NEWSECRETMESSAGE's ordinal holds 1.
     */
    static final int[] $SwitchMap$com$mewe$model$type$WSEvent$WSEventType = new int[WSEvent.WSEventType.values().length];

    static {
        // Each entry sits in its own try block. If a constant is absent from the enum at run time,
        // NoSuchFieldError is thrown, only that slot stays at 0, and the remaining entries are
        // still filled.
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.NEWSECRETMESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.NEWCHATMESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.CHAT_NEWMESSAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.CHAT_EDITMESSAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.EVENTCHATMESSAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.GROUPCHATMESSAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.CHAT_DELETE_MESSAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.DELETE_ALL_CHAT_MESSAGES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.ISTYPINGCHATMESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.ISTYPINGGROUPCHATMESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.NEW_NOTIFICATION.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.NEW_GROUP_INVITATION.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.NEW_CONTACT_INVITATION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.POST_NEW_MODEL.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.CALL_DECLINED.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.CALL_JOINED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // This is the last entry; any enum constant not listed here reads 0, a value that no
            // entry assigns.
            $SwitchMap$com$mewe$model$type$WSEvent$WSEventType[WSEvent.WSEventType.NEWPAGENOTIFICATION.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
