/*
 * Holds a byte payload with its bit length, a name, a label, a list of byte-array parts and an
 * optional start/end range, plus a settable tag and first and last marks. The four-argument
 * constructor passes -1 for both range ends, so hasRange is false for blobs built with it.
 */
package unnamed;

import java.util.List;

public final class Blob {
  public Blob(final byte[] content, final String label, final List<byte[]> parts, final String key) {
    this(content, label, parts, key, -1, -1);
  }

  public void setBitLength(int length) {
    this.bitLength = length;
  }

  public String getLabel() {
    return label;
  }

  public int getBitLength() {
    return bitLength;
  }

  private Integer firstMark;

  public Object getTag() {
    return tag;
  }

  private Object tag;

  public byte[] getData() {
    return data;
  }

  private final byte[] data;
  private int bitLength;
  private final String name;
  private final List<byte[]> parts;
  private final String label;
  private final int end;
  private final int start;
  private Integer lastMark;

  public int getEnd() {
    return end;
  }

  public int getStart() {
    return start;
  }

  public String getName() {
    return name;
  }

  /**
   * Both ends must be non-negative; a start or end of 0 counts as set.
   */
  public boolean hasRange() {
    return (this.end >= 0) && (this.start >= 0);
  }

  /**
   * The label argument is stored as name and the key argument as label, so getName returns what
   * was passed as label and getLabel returns key. Bit length defaults to eight per byte: 3 bytes
   * give 24, and null content gives 0.
   */
  public Blob(final byte[] content, final String label, final List<byte[]> parts, final String key, final int start, final int end) {
    this.data = content;
    this.bitLength = content == null ? 0 : content.length * 8;
    this.name = label;
    this.parts = parts;
    this.label = key;
    this.end = end;
    this.start = start;
  }

  public List<byte[]> getParts() {
    return parts;
  }

  public void setFirstMark(Integer i) {
    this.firstMark = i;
  }

  public void setLastMark(Integer i) {
    this.lastMark = i;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }
}
