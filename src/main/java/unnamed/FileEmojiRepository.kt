/*
 * Reads emoji packs from folders under workingDir. Each pack name is a subfolder that holds PNG
 * images and an emoji.json, and build-info.json sits at the root. loadBitmaps decodes every PNG of
 * a pack into a map keyed by file name without the extension, and the stream openers return raw
 * file streams that the caller must close.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

class FileEmojiRepository(
    private val workingDir: File,
    private val limit: Long
) : ImageDataSource {

    private fun listPngFiles(packName: String): List<File> {
        val directory = File(workingDir, packName)
        val files = mutableListOf<File>()
        // A missing or empty pack folder throws IllegalStateException, so loadBitmaps fails
        // instead of returning an empty map.
        if (directory.listFiles() == null || directory.listFiles().isEmpty()) {
            throw IllegalStateException("atlas directory cannot be empty")
        }
        for (file in directory.listFiles()) {
            // Any file whose name contains ".png" anywhere is taken, not only names that end with
            // it.
            if (!file.isDirectory && file.name.contains(".png")) {
                files.add(file)
            }
        }
        return files
    }

    @Throws(FileNotFoundException::class)
    override fun openDefaultStream(): InputStream = FileInputStream(File(workingDir, "build-info.json"))

    override fun loadBitmaps(packName: String): HashMap<String, Bitmap> {
        val bitmaps = HashMap<String, Bitmap>()
        for (file in listPngFiles(packName)) {
            // Every ".png" in the name is removed, so "smile.png" becomes the key "smile".
            val name = file.name.replace(".png", "")
            bitmaps.put(name, BitmapFactory.decodeFile(file.absolutePath))
        }
        return bitmaps
    }

    @Throws(FileNotFoundException::class)
    override fun openStream(packName: String): InputStream = FileInputStream(File(workingDir.toString() + File.separator + packName + File.separator + "emoji.json"))
}
