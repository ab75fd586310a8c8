/*
 * parse turns an XML string into a lookup of child element text by tag name, and getValue returns
 * the given default when a key is missing or its element has no text. Empty text, malformed markup
 * and a document with a DOCTYPE declaration all make parse return null.
 */
package app.sdk.ads.core.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlConfigTest {

    @Test
    public void parsesValuesAndGivesDefaultForMissingKey() {
        ResultCallback config = ResultCallback.parse("<config><interval>30</interval><name>main</name><empty/></config>");
        assertEquals("30", config.getValue("interval", "0"));
        assertEquals("main", config.getValue("name", ""));
        // An element with no text returns the default, just as a missing key does.
        assertEquals("none", config.getValue("empty", "none"));
        assertEquals("none", config.getValue("missing", "none"));
    }

    @Test
    public void refusesEmptyOrMalformedXml() {
        assertNull(ResultCallback.parse(""));
        assertNull(ResultCallback.parse("<config><a>1</config>"));
        // Input that is well-formed but declares an entity in a DOCTYPE is refused too.
        assertNull(ResultCallback.parse("<!DOCTYPE x [<!ENTITY e \"v\">]><x>&e;</x>"));
    }
}
