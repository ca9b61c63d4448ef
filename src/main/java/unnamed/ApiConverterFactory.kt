/*
 * Gson reads and writes each body through a TypeAdapter looked up for the exact declared type, so
 * generic types such as lists keep their element type. The constructor is private, so create() is
 * the only way to get an instance, and it uses a default Gson.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Retrofit body converters on Gson: response bodies are read as JSON into the declared type, request
 * bodies are written as JSON.
 */
class ApiConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        // use closes the response body after reading, including when fromJson throws.
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.charStream()) } }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                      methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        // getAdapter returns an adapter of an unknown type; the cast lets any value be written
        // through it.
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
        return Converter<Any?, RequestBody> { value -> RequestBody.create(JSON, adapter.toJson(value)) }
    }

    companion object {
        private val JSON = MediaType.parse("application/json; charset=UTF-8")

        @JvmStatic
        fun create() = ApiConverterFactory(Gson())
    }
}
