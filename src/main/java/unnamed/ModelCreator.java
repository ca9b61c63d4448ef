/*
 * Builds a Result3 from HashTagRanges, a string and an int.
 */
package unnamed;

public interface ModelCreator {
  Result3 create(HashTagRanges ranges, String s, int i);
}
