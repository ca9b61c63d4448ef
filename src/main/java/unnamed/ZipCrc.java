/*
 * Computes the CRC-32 of a zip file's central directory. crc32 opens the file, finds the
 * end-of-central-directory record to learn the directory's size and offset, checksums exactly that
 * byte range, and closes the file even when a step fails.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

final class ZipCrc {
    static long crc32(File zipFile) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(zipFile, "r");

        long crc32Value;
        try {
            EndRecord zipDirectory = findCentralDirectory(raf);
            crc32Value = crc32Of(raf, zipDirectory);
        } finally {
            raf.close();
        }

        return crc32Value;
    }

    static ZipCrc.EndRecord findCentralDirectory(RandomAccessFile raf) throws IOException {
        // The fixed part of the end record is 22 bytes, so the backward search starts at the last
        // offset where the record could begin.
        long end = raf.length() - 22L;
        if (end < 0L) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        } else {
            // A trailing zip comment is at most 65535 bytes long, so the search goes no further
            // back than this window.
            long stop = end - 65536L;
            if (stop < 0L) {
                stop = 0L;
            }

            // Zip stores integers little-endian but readInt reads big-endian, so the signature and
            // both fields read below are byte-swapped, and the mask keeps those fields unsigned.
            int endSig = Integer.reverseBytes(101010256);

            while(true) {
                raf.seek(end);
                if (raf.readInt() == endSig) {
                    raf.skipBytes(2);
                    raf.skipBytes(2);
                    raf.skipBytes(2);
                    raf.skipBytes(2);
                    ZipCrc.EndRecord rec = new ZipCrc.EndRecord();
                    rec.size = (long)Integer.reverseBytes(raf.readInt()) & 4294967295L;
                    rec.offset = (long)Integer.reverseBytes(raf.readInt()) & 4294967295L;
                    return rec;
                }

                --end;
                if (end < stop) {
                    throw new ZipException("End Of Central Directory signature not found");
                }
            }
        }
    }

    static long crc32Of(RandomAccessFile raf, ZipCrc.EndRecord dir) throws IOException {
        CRC32 crc32 = new CRC32();
        long remaining = dir.size;
        raf.seek(dir.offset);
        int n = (int)Math.min(16384L, remaining);
        byte[] buffer = new byte[16384];

        int r;
        // Each read asks for one 16384-byte buffer or the bytes left, whichever is smaller, and
        // the loop stops at end of file or once the size is used up; a 40000-byte directory reads
        // 16384, 16384, then 7232.
        for(r = raf.read(buffer, 0, n); r != -1; r = raf.read(buffer, 0, (int)Math.min(16384L, remaining))) {
            crc32.update(buffer, 0, r);
            remaining -= (long)r;
            if (remaining == 0L) {
                break;
            }
        }

        return crc32.getValue();
    }

    static class EndRecord {
        long size;
        long offset;

        EndRecord() {
        }
    }
}
