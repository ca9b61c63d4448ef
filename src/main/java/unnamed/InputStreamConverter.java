/*
 * Turns a byte array into a ByteArrayInputStream that reads that same array, and reports
 * InputStream as its data class.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class InputStreamConverter implements ByteArrayLoader.Converter<InputStream> {
  final ByteArrayLoader.StreamFactory wrapper;

  InputStreamConverter(ByteArrayLoader.StreamFactory wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @Override
  public InputStream convert(byte[] data) {
    return new ByteArrayInputStream(data);
  }
}
