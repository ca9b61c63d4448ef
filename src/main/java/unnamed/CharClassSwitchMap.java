/*
 * Fills an int table indexed by CharTables.CharClass ordinal, once, when the class initializes:
 * UPPER, LOWER, MIXED, PUNCT and DIGIT get 1 to 5 in that order.
 */
package unnamed;

/**
 * Maps the {@link CharTables.CharClass} ordinals to the case numbers used by switch statements.
 */
class CharClassSwitchMap {
    /**
     * Slots nobody assigns stay 0. Each store has its own try, so a NoSuchFieldError for one
     * constant leaves only that slot at 0.
     */
    static final int[] $SwitchMap$unnamed$CharTables$CharClass = new int[CharTables.CharClass.values().length];

    static {
        try {
            $SwitchMap$unnamed$CharTables$CharClass[CharTables.CharClass.UPPER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CharTables$CharClass[CharTables.CharClass.LOWER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CharTables$CharClass[CharTables.CharClass.MIXED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CharTables$CharClass[CharTables.CharClass.PUNCT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CharTables$CharClass[CharTables.CharClass.DIGIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
