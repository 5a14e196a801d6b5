/*
 * Checks Base64Utils and StringUtils on normal and bad input.
 */
package app.util.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CodecTest {
    @Test
    public void base64RoundTripsAndMalformedInputGivesAnEmptyArray() {
        byte[] data = "广告 ad".getBytes(StandardCharsets.UTF_8);
        String encoded = Base64Utils.encode(data, Base64.NO_WRAP);
        // The two Chinese characters take three UTF-8 bytes each, so the nine bytes in all encode
        // to twelve characters with no padding.
        assertEquals("5bm/5ZGKIGFk", encoded);
        assertArrayEquals(data, Base64Utils.decode(encoded, Base64.NO_WRAP));
        // Five characters cannot be complete Base64, so decode gives an empty array instead of
        // throwing.
        assertArrayEquals(new byte[0], Base64Utils.decode("abcde", Base64.DEFAULT));
    }

    @Test
    public void stringHelpersReturnTheInputOrEmptyInsteadOfThrowing() {
        assertEquals("a-c", StringUtils.replace("abc", "b", "-"));
        assertEquals("abc", StringUtils.replace("abc", null, "-"));
        assertNull(StringUtils.replace(null, "b", "-"));
        assertEquals("cd", StringUtils.substringFrom("abcd", 2));
        // An index past the end, or a begin index after the end, gives an empty string rather than
        // an exception.
        assertEquals("", StringUtils.substringFrom("abcd", 5));
        assertEquals("bc", StringUtils.substring("abcd", 1, 3));
        assertEquals("", StringUtils.substring("abcd", 3, 1));
    }
}
