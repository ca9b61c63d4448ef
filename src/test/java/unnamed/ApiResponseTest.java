/*
 * Tests ApiResponse, which wraps either an OkHttp Response or a bare status code and body string.
 * parseBody(Class) is a separate step that fills the typed data, but only for a successful status
 * and a body that parses. The status helpers classify codes, including some outside the HTTP
 * range. A gzip-encoded body is unpacked before both getBody and parsing see it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ApiResponse: reading an HTTP response, parsing its body and the status questions callers ask. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiResponseTest {

    /**
     * Target type for parseBody; the JSON keys name and count match its fields.
     */
    static class Payload {
        String name;
        int count;
    }

    /**
     * OkHttp's Response.Builder needs a request, protocol, code and message before build, so
     * placeholders are filled in and the URL is never contacted. Content-Encoding is added only
     * when encoding is not null.
     */
    private static Response http(int code, byte[] body, String encoding) {
        Response.Builder builder = new Response.Builder()
                .request(new Request.Builder().url("https://app.example/api/v2/x").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(ResponseBody.create(MediaType.parse("application/json"), body));
        if (encoding != null) {
            builder.header("Content-Encoding", encoding);
        }
        return builder.build();
    }

    @Test
    public void aSuccessfulJsonBodyBecomesTheData() throws Exception {
        ApiResponse<Payload> response = new ApiResponse<>(http(200, "{\"name\":\"ann\",\"count\":3}".getBytes("UTF-8"), null));
        response.parseBody(Payload.class);

        assertTrue(response.isSuccessful());
        assertTrue(response.hasValidData());
        assertEquals("ann", response.getData().name);
        // data() and getData() both return the parsed object here.
        assertEquals(3, response.data().count);
    }

    @Test
    public void aGzipBodyIsUnpackedBeforeParsing() throws Exception {
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        // Closing the gzip stream through try-with-resources writes its trailer; reading packed
        // any earlier would give incomplete bytes.
        try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
            gzip.write("{\"name\":\"bo\",\"count\":7}".getBytes("UTF-8"));
        }
        ApiResponse<Payload> response = new ApiResponse<>(http(200, packed.toByteArray(), "gzip"));
        response.parseBody(Payload.class);

        // getBody holds the unpacked text, not the compressed bytes, which shows that the gzip
        // header triggered decoding.
        assertEquals("{\"name\":\"bo\",\"count\":7}", response.getBody());
        assertEquals(7, response.getData().count);
    }

    @Test
    public void aBodyThatDoesNotFitLeavesNoDataAndAnErrorStatusIsNotParsed() {
        // This constructor skips OkHttp and takes the status and raw text. A body that is not JSON
        // leaves data null instead of throwing.
        ApiResponse<Payload> unparsable = new ApiResponse<>(200, "not json");
        unparsable.parseBody(Payload.class);
        assertNull(unparsable.getData());
        assertFalse(unparsable.hasValidData());

        // Well-formed JSON under a 500 status is still not parsed, so data stays null.
        ApiResponse<Payload> serverError = new ApiResponse<>(500, "{\"name\":\"x\"}");
        serverError.parseBody(Payload.class);
        assertNull(serverError.getData());
        assertTrue(serverError.isServerError());
    }

    @Test
    public void noContentIsValidOnlyWhenNoTypedDataWasAskedFor() {
        // An empty 204 counts as valid when no type was ever requested; once parseBody asks for
        // Payload, the empty body yields no data and is invalid.
        assertTrue(new ApiResponse<Object>(204, "").hasValidData());

        ApiResponse<Payload> typed = new ApiResponse<>(204, "");
        typed.parseBody(Payload.class);
        assertFalse(typed.hasValidData());
    }

    @Test
    public void statusQuestions() {
        // 999 is treated both as no network and as a network error.
        assertTrue(new ApiResponse<Object>(999, null).isNoNetwork());
        assertTrue(new ApiResponse<Object>(999, null).isNetworkError());
        // Only 502, 503 and 504 are retryable here; 500 is not.
        assertTrue(new ApiResponse<Object>(502, null).isRetryable());
        assertTrue(new ApiResponse<Object>(503, null).isRetryable());
        assertTrue(new ApiResponse<Object>(504, null).isRetryable());
        assertFalse(new ApiResponse<Object>(500, null).isRetryable());
        assertTrue(new ApiResponse<Object>(401, null).isUnauthorized());
        assertTrue(new ApiResponse<Object>(404, null).isNotFound());
        // 1001, a code outside the HTTP range, is what isRateLimited reports.
        assertTrue(new ApiResponse<Object>(1001, null).isRateLimited());
        // A storage-limit response needs a 403 plus a JSON body whose code is 700; a plain-text
        // 403 is not one.
        assertTrue(new ApiResponse<Object>(403, "{\"code\":700,\"message\":\"Storage limit reached\"}").isStorageLimitReached());
        assertFalse(new ApiResponse<Object>(403, "forbidden").isStorageLimitReached());
    }
}
