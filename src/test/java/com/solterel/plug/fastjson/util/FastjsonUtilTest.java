/*
 * Tests two helpers in the fastjson util package. One is an IdentityHashMap whose put reports
 * whether the key object was already present. The other is Base64.decodeFast, fed with strings and
 * char ranges, with and without padding, whitespace and wrapped lines.
 */
package com.solterel.plug.fastjson.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FastjsonUtilTest {

    @Test
    public void identityHashMapComparesKeysByIdentity() {
        IdentityHashMap<String, Integer> map = new IdentityHashMap<String, Integer>(2);
        String a = new String("key");
        String b = new String("key");
        // put returns false for a new key. b equals a but is a separate object, so it becomes a
        // second entry, and size is 2 although both keys read "key".
        assertFalse(map.put(a, 1));
        assertFalse(map.put(b, 2));
        assertTrue(map.put(a, 3));
        assertEquals(Integer.valueOf(3), map.get(a));
        assertEquals(Integer.valueOf(2), map.get(b));
        // A key never put in gives null.
        assertNull(map.get("other"));
        assertEquals(2, map.size());
    }

    @Test
    public void decodeFastHandlesPaddingWhitespaceAndWrappedLines() throws Exception {
        assertArrayEquals("Man".getBytes("UTF-8"), Base64.decodeFast("TWFu"));
        // The leading space and trailing newline are skipped, and the single '=' leaves two
        // decoded bytes.
        assertArrayEquals("Ma".getBytes("UTF-8"), Base64.decodeFast(" TWE=\n"));
        assertArrayEquals("M".getBytes("UTF-8"), Base64.decodeFast("TQ==".toCharArray(), 0, 4));
        assertArrayEquals(new byte[0], Base64.decodeFast(""));

        byte[] data = new byte[120];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        // The MIME encoder wraps at 76 characters with CRLF. 120 bytes give 160 characters in
        // lines of 76, 76 and 8, so the decoder must skip two line breaks.
        String wrapped = java.util.Base64.getMimeEncoder().encodeToString(data);
        assertArrayEquals(data, Base64.decodeFast(wrapped));
        assertArrayEquals(data, Base64.decodeFast(wrapped, 0, wrapped.length()));
    }
}
