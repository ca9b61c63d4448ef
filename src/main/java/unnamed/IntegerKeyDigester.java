/*
 * Adds nothing to the digest for a null value; otherwise it adds the key bytes, then the value's
 * four big-endian bytes.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

class IntegerKeyDigester implements com.bumptech.glide.load.Option.CacheKeyUpdater<Integer> {
    private final ByteBuffer buffer = ByteBuffer.allocate(4);

    @Override
    public void update(byte[] keyBytes, Integer num, MessageDigest messageDigest) {
        if (num != null) {
            messageDigest.update(keyBytes);
            // putInt moves the position, so it is reset first; the lock keeps concurrent callers
            // off the one shared buffer.
            synchronized (this.buffer) {
                ((Buffer) this.buffer).position(0);
                messageDigest.update(this.buffer.putInt(num.intValue()).array());
            }
        }
    }
}
