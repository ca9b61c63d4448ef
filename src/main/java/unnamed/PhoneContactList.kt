/*
 * Fills itself with phone contacts at construction, but only with contacts permission; otherwise
 * it stays empty. Contact rows go into a map keyed by id. Email rows are then matched by
 * contact_id, which sets the contact's type and adds the address. Only contacts with a type are
 * added, sorted by name.
 */
package unnamed

import android.content.Context
import android.provider.ContactsContract
import java.util.ArrayList
import java.util.HashMap

class PhoneContactList(private val context: Context) : ArrayList<PhoneContact>() {

  init {
    if (PermissionUtils.hasContactsPermission(context)) {
      val phoneContacts = HashMap<String, PhoneContact>()
      val cr = context.contentResolver
      val cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
          null, null, null, null)

      // A null or empty cursor skips the loop, and a non-null cursor is still closed below.
      if (cur != null && cur.count > 0) {
        val idColumn = "_id"
        val nameColumn = "display_name"
        val pictureUriColumn = "photo_thumb_uri"
        while (cur.moveToNext()) {
          val id = cur.getString(cur.getColumnIndex(idColumn))
          val name = cur.getString(cur.getColumnIndex(nameColumn))
          val pictureUri = cur.getString(cur.getColumnIndex(pictureUriColumn))

          // A repeated id replaces the earlier entry.
          phoneContacts[id] = PhoneContact(name, pictureUri)
        }
      }
      cur?.close()

      val curEmails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
          null, null, null, null)
      if (curEmails != null && curEmails.count > 0) {
        val idColumn = "contact_id"
        val emailColumn = ContactsContract.CommonDataKinds.Email.DATA
        while (curEmails.moveToNext()) {
          val id = curEmails.getString(curEmails.getColumnIndex(idColumn))
          val email = curEmails.getString(curEmails.getColumnIndex(emailColumn))

          // Email rows whose contact_id matches no contact are dropped.
          val contact = phoneContacts[id]
          // A contact with several email rows gets each address added, and its type is set again
          // each time.
          contact?.run {
            type = PhoneContact.ContactType.EMAIL
            identifiers.add(email)
          }
        }
      }
      curEmails?.close()

      // Only contacts that got an identifier type are listed, sorted by name ignoring case
      addAll(phoneContacts.values
          .filter { it.type != null }
          .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" }).toArrayList())
    }
  }

  override fun contains(element: PhoneContact): Boolean {
    return super.contains(element)
  }

  override fun indexOf(element: PhoneContact): Int {
    return super.indexOf(element)
  }

  override fun lastIndexOf(element: PhoneContact): Int {
    return super.lastIndexOf(element)
  }

  override fun remove(element: PhoneContact): Boolean {
    return super.remove(element)
  }
}
