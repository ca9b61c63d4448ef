/*
 * Holds shared query and mapper instances for InvitedContact rows. InvitedContactValue::new serves
 * as the creator, so mapped rows become InvitedContactValue objects.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ThreadStateHolder implements InvitedContact {
    public static final InvitedContact.InvitedContactQuery creator = new InvitedContact.InvitedContactQuery<>(InvitedContactValue::new);
    public static final InvitedContact.InvitedContactMapper factory = new InvitedContact.InvitedContactMapper<>(ThreadStateHolder.creator);
}
