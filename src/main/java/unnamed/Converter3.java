/*
 * Contract with one method that turns a Source into a Handler2.
 */
package unnamed;

public interface Converter3 {
  Handler2 convert(Source inputContent);
}
