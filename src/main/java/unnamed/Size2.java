/*
 * Immutable width and height pair, ordered by area.
 */
package unnamed;

public class Size2 implements Comparable<Size2> {
  public final int width;
  public final int height;

  public Size2(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override public int compareTo(Size2 other) {
    // Areas are int products, so very large sizes can overflow. Equal areas compare as 0 even when
    // the shapes differ: 2x6 and 3x4 compare as 0, yet equals reports them as different.
    int mine = this.width * this.height;
    int theirs = other.width * other.height;

    if (theirs < mine) {
      return 1;
    } else if (theirs > mine) {
      return -1;
    } else {
      return 0;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && Size2.class == o.getClass()) {
      Size2 size2 = (Size2)o;
      return this.width == size2.width && this.height == size2.height;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // For 3x4 this gives 3*31+4 = 97.
    return this.width * 31 + this.height;
  }

  @Override
  public String toString() {
    return this.width + "x" + this.height;
  }
}
