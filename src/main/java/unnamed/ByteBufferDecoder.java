/*
 * Decodes byte arrays into ByteBuffers for ByteArrayLoader.
 */
package unnamed;

import java.nio.ByteBuffer;

class ByteBufferDecoder implements ByteArrayLoader.ByteDecoder<ByteBuffer> {

  final ByteArrayLoader.ByteBufferFactory parser;

  ByteBufferDecoder(ByteArrayLoader.ByteBufferFactory parser) {
    this.parser = parser;
  }

  @Override
  public Class<ByteBuffer> getDataClass() {
    return ByteBuffer.class;
  }

  @Override
  public ByteBuffer decode(byte[] data) {
    // wrap shares the array rather than copying it, so later writes to data show through the
    // buffer.
    return ByteBuffer.wrap(data);
  }

}
