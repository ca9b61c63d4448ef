/*
 * Four orientations: normal, and rotations of 90, 180 and 270.
 */
package unnamed;

public enum Orientation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
