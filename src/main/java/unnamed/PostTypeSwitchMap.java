/*
 * Maps each PostTarget.Type ordinal to a case number from 1 to 4 for switch statements; ordinals
 * not assigned below stay 0.
 */
package unnamed;

class PostTypeSwitchMap {
    static final int[] $SwitchMap$unnamed$PostTarget$Type = new int[PostTarget.Type.values().length];

    static {
        // Each store has its own try, so a constant missing at runtime throws NoSuchFieldError,
        // leaves its slot at 0 and does not stop the rest.
        try {
            $SwitchMap$unnamed$PostTarget$Type[PostTarget.Type.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$PostTarget$Type[PostTarget.Type.PRIVATE_POST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$PostTarget$Type[PostTarget.Type.GROUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$PostTarget$Type[PostTarget.Type.PAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
