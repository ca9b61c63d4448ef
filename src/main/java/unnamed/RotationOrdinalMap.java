/*
 * Holds a lookup table from ImageRotation ordinals to case numbers 1 to 4, filled once when the
 * class loads.
 */
package unnamed;

// Maps rotation constants to switch case indices; constants missing at runtime are skipped.
class RotationOrdinalMap {
  /**
   * Sized to the enum's constant count; e.g. ROTATION_180 maps to 2, and any entry not filled
   * stays 0, which matches no case number.
   */
  static final int[] $SwitchMap$unnamed$ImageRotation = new int[ImageRotation.values().length];

  static {
    try {
      $SwitchMap$unnamed$ImageRotation[ImageRotation.ROTATION_90.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$ImageRotation[ImageRotation.ROTATION_180.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$ImageRotation[ImageRotation.ROTATION_270.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$ImageRotation[ImageRotation.NORMAL.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
