/*
 * Phone contact whose equals, hashCode and copy use only name and photoThumb.
 */
package unnamed

data class PhoneContact(
    val name: String?,
    val photoThumb: String?
) {
    val identifiers = hashSetOf<String>()
    var type: ContactType? = null

    enum class ContactType {
        EMAIL,
        PHONE
    }
}
