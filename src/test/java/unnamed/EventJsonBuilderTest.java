/*
 * Passes withGroupSettings an event JSON with two fields and parses the result with Gson. Both
 * original fields must survive, and groupId, everyoneCanInvite and postToGroup must be added from
 * the arguments in that order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** A new group event carries its group and the two group switches next to the event fields. */
public class EventJsonBuilderTest {

    @Test
    public void groupSettingsAreAddedAndTheEventFieldsKept() {
        String json = EventJsonBuilder.withGroupSettings("{\"name\":\"Picnic\",\"allDay\":true}", "g42", true, false);

        JsonObject event = new JsonParser().parse(json).getAsJsonObject();
        assertEquals("Picnic", event.get("name").getAsString());
        assertTrue(event.get("allDay").getAsBoolean());
        assertEquals("g42", event.get("groupId").getAsString());
        assertTrue(event.get("everyoneCanInvite").getAsBoolean());
        // The two switches are passed as true then false, so swapping them would fail here.
        assertFalse(event.get("postToGroup").getAsBoolean());
    }
}
