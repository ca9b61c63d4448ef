/*
 * Groups a thread id, contact and call type; as a plain class, equality is by identity.
 */
package com.cyvovel.model.entity.call

import com.cyvovel.model.entity.Contact

class PendingCall(val threadId: String, val contact: Contact, val callType: CallType)
