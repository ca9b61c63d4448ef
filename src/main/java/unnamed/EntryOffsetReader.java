/*
 * Reads one entry's offset field at header.offset plus offset times entrySize plus 28, using the
 * header's byte order. For example, header.offset 64, offset 2 and entrySize 40 give position 172.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EntryOffsetReader extends FileFormat.EntryReader {
   public EntryOffsetReader(DataSource source, FileFormat.Header header, int offset) throws IOException {
      ByteBuffer buffer = ByteBuffer.allocate(4);
      buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      this.entryOffset = source.read(buffer, header.offset + offset * header.entrySize + 28L);
   }
}
