/*
 * Each invoke returns a fresh, empty map of string-keyed preview data.
 */
package unnamed

internal object HashMapFactory : Function0<HashMap<String, PreviewCache.PreviewData>> {
    public override fun invoke(): HashMap<String, PreviewCache.PreviewData> {
        return HashMap()
    }
}
