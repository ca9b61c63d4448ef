/*
 * Builds a lookup table that turns each Anchor.Type constant's ordinal into a fixed case number,
 * from LEFT as 1 through NONE as 9, so that a switch can branch on those numbers. The array is
 * sized to the enum's constant count at run time, and any ordinal not assigned below stays 0.
 */
package unnamed;

class AnchorSideSwitchMap {
  static final int[] $SwitchMap$unnamed$Anchor$Type = new int[Anchor.Type.values().length];

  static {
    // Each assignment has its own try block. If one constant is missing at run time, the
    // NoSuchFieldError is swallowed, only that slot stays 0, and the rest still fill in.
    try {
      $SwitchMap$unnamed$Anchor$Type[Anchor.Type.LEFT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$unnamed$Anchor$Type[Anchor.Type.RIGHT.ordinal()] = 2;
    } catch (NoSuchFieldError e2) {
    }
    try {
      $SwitchMap$unnamed$Anchor$Type[Anchor.Type.TOP.ordinal()] = 3;
    } catch (NoSuchFieldError e3) {
    }
    try {
      $SwitchMap$unnamed$Anchor$Type[Anchor.Type.BOTTOM.ordinal()] = 4;
    } catch (NoSuchFieldError e4) {
    }
    try {
      $SwitchMap$unnamed$Anchor$Type[Anchor.Type.BASELINE.ordinal()] = 5;
    } catch (NoSuchFieldError e5) {
    }
    try {
      $SwitchMap$unnamed$Anchor$Type[Anchor.Type.CENTER.ordinal()] = 6;
    } catch (NoSuchFieldError e6) {
    }
    try {
      $SwitchMap$unnamed$Anchor$Type[Anchor.Type.CENTER_X.ordinal()] = 7;
    } catch (NoSuchFieldError e7) {
    }
    try {
      $SwitchMap$unnamed$Anchor$Type[Anchor.Type.CENTER_Y.ordinal()] = 8;
    } catch (NoSuchFieldError e8) {
    }
    try {
      $SwitchMap$unnamed$Anchor$Type[Anchor.Type.NONE.ordinal()] = 9;
    } catch (NoSuchFieldError e9) {
    }
  }
}
