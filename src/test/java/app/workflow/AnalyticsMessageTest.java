/*
 * Checks the analytics payload builders: which ids and names build() demands, how repeated
 * integrations() calls combine, and the nine-digit fractional timestamp a message carries.
 */
package app.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The analytics messages the SDK's tracked events are built into: the ids and names a message
 * needs, how integrations merge, and the precise timestamp format.
 */
public class AnalyticsMessageTest {

    @Test
    public void aMessageNeedsAnIdAndAnEventOrScreenName() {
        // A track message needs both an event and an id; a screen message needs a name, and a user
        // id alone serves as its id.
        assertThrows(NullPointerException.class, () -> new TrackBuilder().setEvent("Welcome").build());
        assertThrows(NullPointerException.class, () -> new TrackBuilder().anonymousId("device-1").build());
        assertThrows(NullPointerException.class, () -> new ScreenBuilder().userId("member-1").build());
        assertEquals("Welcome", new ScreenBuilder().setName("Welcome").userId("member-1").build().getName());
    }

    @Test
    public void integrationsMergeWithTheLaterValueWinning() {
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("All", false);
        first.put("Mixpanel", true);
        // The first map gives All=false and Mixpanel=true; the single-entry map then overrides
        // All, and the null map adds nothing and clears nothing, so All=true and Mixpanel=true
        // remain.
        TrackPayload message = new TrackBuilder().setEvent("Welcome").anonymousId("device-1")
                .integrations(first).integrations(Collections.singletonMap("All", true)).integrations(null).build();

        Map<String, Object> expected = new LinkedHashMap<>();
        expected.put("All", true);
        expected.put("Mixpanel", true);
        assertEquals(expected, message.getIntegrations());
    }

    @Test
    public void thePreciseTimestampHasNanoseconds() {
        TrackPayload message = new TrackBuilder().setEvent("Welcome").anonymousId("device-1")
                .useDefaultTimestamp(true).timestamp(new Date(123)).build();

        // Date(123) is 123 ms past the epoch, written as .123000000 with nine fractional digits.
        assertEquals("1970-01-01T00:00:00.123000000Z", message.get("timestamp"));
    }
}
