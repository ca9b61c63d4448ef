/*
 * Streams media for ExoPlayer over an OkHttp client. The factory hands out a fresh source per
 * request, and open sends a GET with an optional byte Range and sets how many bytes remain. read
 * copies from the body, capped by that count, and close releases the response.
 */
package unnamed

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream

/**
 * Media streams read over the app's OkHttpClient (so its auth and user-agent interceptors apply),
 * with byte ranges for seeking.
 */
class OkHttpDataSourceFactory(private val client: OkHttpClient, private val userAgent: String) : DataSource.Factory {

    override fun createDataSource(): DataSource = OkHttpDataSource(client, userAgent)

    private class OkHttpDataSource(private val client: OkHttpClient, private val userAgent: String) : BaseDataSource(true) {
        private var response: Response? = null
        private var stream: InputStream? = null
        private var uri: Uri? = null
        // LENGTH_UNSET means the length is unknown, so read does not cap its requests.
        private var bytesRemaining = C.LENGTH_UNSET.toLong()

        override fun open(dataSpec: DataSpec): Long {
            uri = dataSpec.uri
            transferInitializing(dataSpec)
            // The range end is inclusive: position 1000 with length 500 gives 1499.
            val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else (dataSpec.position + dataSpec.length - 1).toString()
            val request = Request.Builder().url(dataSpec.uri.toString()).header("User-Agent", userAgent)
            // Sent only when not reading the whole resource: position 1000 with unknown length
            // sends bytes=1000-.
            if (dataSpec.position != 0L || end.isNotEmpty()) request.header("Range", "bytes=${dataSpec.position}-$end")
            val call = client.newCall(request.build()).execute()
            val body = call.body()
            // A failed response is closed before throwing so its connection is freed.
            if (!call.isSuccessful || body == null) {
                call.close()
                throw IOException("HTTP ${call.code()} for ${dataSpec.uri}")
            }
            // Kept before the skip so that close still releases it if skipping throws.
            response = call
            val input = body.byteStream()
            stream = input
            // A server that ignores the range answers 200 from the start: skip to the position.
            if (call.code() == 200 && dataSpec.position > 0) {
                var toSkip = dataSpec.position
                while (toSkip > 0) {
                    // skip may return less than asked, hence the loop; zero or less means no
                    // progress.
                    val skipped = input.skip(toSkip)
                    if (skipped <= 0) throw IOException("cannot skip to ${dataSpec.position}")
                    toSkip -= skipped
                }
            }
            val contentLength = body.contentLength()
            bytesRemaining = when {
                dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
                // A 200 length covers the whole resource, so 5000 bytes from position 1000 leaves
                // 4000; a ranged reply's length is the range itself.
                contentLength >= 0 -> if (call.code() == 200) contentLength - dataSpec.position else contentLength
                else -> C.LENGTH_UNSET.toLong()
            }
            transferStarted(dataSpec)
            return bytesRemaining
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            if (length == 0) return 0
            if (bytesRemaining == 0L) return C.RESULT_END_OF_INPUT
            val toRead = if (bytesRemaining == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), bytesRemaining).toInt()
            val read = stream!!.read(buffer, offset, toRead)
            if (read == -1) return C.RESULT_END_OF_INPUT
            if (bytesRemaining != C.LENGTH_UNSET.toLong()) bytesRemaining -= read
            bytesTransferred(read)
            return read
        }

        override fun getUri(): Uri? = uri

        override fun close() {
            uri = null
            stream = null
            // Runs only after a successful open, so transferEnded fires once and repeated closes
            // do nothing.
            response?.let {
                response = null
                it.close()
                transferEnded()
            }
        }
    }
}
