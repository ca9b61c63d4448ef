/*
 * Immutable holder of left, top, bottom and width values, plus a right edge computed in the
 * constructor.
 */
package unnamed;

final class LayoutInsets {
  private final int left;
  private final int top;
  private final int width;

  private final int right;
  private final int bottom;

  /**
   * Arguments come in the order left, width, bottom, top, which is not the field order, so callers
   * must pass them that way.
   */
  LayoutInsets(int left, int width, int bottom, int top) {
    this.left = left;
    this.top = top;
    this.width = width;
    this.bottom = bottom;
    this.right = bottom + width;
  }

  int getLeft() {
    return left;
  }

  int getTop() {
    return top;
  }

  int getRight() {
    return right;
  }

  int getBottom() {
    return bottom;
  }

  int getWidth() {
    return width;
  }
}
