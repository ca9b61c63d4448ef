package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.app.Fragment
import com.cyvovel.util.FileUriProvider
import java.io.File

/** Hands text or an image to other apps through the system share sheet. */
object ShareHelper {

    @JvmStatic
    fun share(text: String, context: Context) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null))
    }

    /** Saves [bitmap] as a PNG in the cache and shares it through the app's FileProvider. */
    @JvmStatic
    fun shareImage(chooserTitle: String, subject: String, bitmap: Bitmap, fragment: Fragment) {
        val context = fragment.requireContext()
        val file = File(File(context.cacheDir, "shared").apply { mkdirs() }, "image.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_STREAM, FileUriProvider.getUriForFile(context, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivityForResult(Intent.createChooser(intent, chooserTitle), 524)
    }
}
