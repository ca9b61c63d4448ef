/*
 * Builds endPoint?key=value&… from the stored params merged with the per-call ones; a per-call key
 * replaces a stored key, and the stored map stays unchanged.
 */
package unnamed

data class PhotoStreamUrl(private val endPoint: String, private val params: HashMap<String, String>) {

    fun buildUrl(additionalParams: HashMap<String, String>) =
        StringBuilder()
            .append(endPoint)
            .append('?')
            .append(
                HashMap(params).apply {
                    putAll(additionalParams)
                }.map { param -> "${param.key}=${param.value}" }
                    .joinToString("&")
            ).toString()

}
