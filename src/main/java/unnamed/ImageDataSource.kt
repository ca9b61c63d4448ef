/*
 * Declares how images are read: bitmaps in a string-keyed map, or raw streams that may be null.
 */
package unnamed

import android.graphics.Bitmap
import java.io.IOException
import java.io.InputStream
import java.util.HashMap

interface ImageDataSource {

  fun loadBitmaps(data: String): HashMap<String, Bitmap>

  @Throws(IOException::class)
  fun openDefaultStream(): InputStream?

  @Throws(IOException::class)
  fun openStream(path: String): InputStream?
}
