/*
 * Robolectric tests for several small codec pieces. EventMessage's Base64 encode and decode must
 * round-trip, skip whitespace inside the text and return null rather than throw on malformed
 * input. ByteStrings reads a config file whose path is split from the normalized app name, and
 * without that file it returns texts unchanged. The AdError message bus must handle a message with
 * no listener and deliver later messages to a registered listener.
 */
package app.bus.internal.handler.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CodecTest {

    @Test
    public void decodesWhatTheEncoderGivesAndRefusesMalformedInput() {
        // One, two and three bytes cover both padded final groups and the unpadded one; the last
        // string adds a two-byte UTF-8 character and a newline.
        for (String text : new String[]{"a", "ab", "abc", "config\u00e9\n=1"}) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            String encoded = EventMessage.encodeBase64(bytes);
            assertArrayEquals(bytes, EventMessage.decodeBase64(encoded));
            // The decoder must ignore a leading space and a newline inserted after two characters.
            assertArrayEquals(bytes, EventMessage.decodeBase64(" " + encoded.substring(0, 2) + "\n" + encoded.substring(2)));
        }
        assertEquals("", EventMessage.encodeBase64(new byte[0]));
        // Each case below must give null: a three-character string, a character outside the
        // alphabet, padding followed by another character, a padded group the decoder refuses, and
        // null itself.
        assertNull(EventMessage.decodeBase64("abc"));
        assertNull(EventMessage.decodeBase64("ab$d"));
        assertNull(EventMessage.decodeBase64("ab=d"));
        assertNull(EventMessage.decodeBase64("YR=="));
        assertNull(EventMessage.decodeBase64(null));
    }

    @Test
    public void byteStringsReadsItsConfigFileFromTheAppsFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = IoUtils.normalizeId(ResultCallback.appName(app));
        // The path puts the name's first and second characters in nested folders under filesDir,
        // so a name "abcd" maps to a/b/cd; mkdirs creates those folders first.
        File file = new File(app.getFilesDir(), name.charAt(0) + "/" + name.charAt(1) + "/" + name.substring(2));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(EventMessage.encodeBase64("hi\nxy\nlong line\n".getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        // readConfig takes the same relative path and must return the file's text exactly as
        // written.
        assertEquals(EventMessage.encodeBase64("hi\nxy\nlong line\n".getBytes(StandardCharsets.UTF_8)),
                ByteStrings.readConfig(name.charAt(0) + "/" + name.charAt(1) + "/" + name.substring(2), app));
    }

    @Test
    public void byteStringsWithoutConfigKeepsEveryText() {
        ByteStrings strings = new ByteStrings(RuntimeEnvironment.getApplication());
        assertEquals("h", strings.getTranslateText("h"));
        assertEquals("h", strings.toString("h", true));
    }

    @Test
    public void busHandlerTakesMessagesWithOrWithoutListeners() {
        app.bus.internal.handler.AdError bus = app.bus.internal.handler.AdError.getInstance();
        // No listener is registered yet, so message 1 must be handled without error; idling before
        // the listener is added keeps it out of got.
        bus.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> got = new ArrayList<>();
        app.bus.internal.handler.AdError.AdLoadListener listener = msg -> got.add(msg.what);
        bus.listeners.add(listener);
        bus.sendEmptyMessage(7);
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the listener leaves the singleton's list as it was for later tests.
        bus.listeners.remove(listener);
        assertEquals(List.of(7), got);
    }
}
