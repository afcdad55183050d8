/*
 * Checks that XMLoger.d writes exactly one debug-level entry, with the given message, to the
 * Android log under the given tag, read back through Robolectric's ShadowLog.
 */
package com.solterel.android.utils;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XMLogerTest {

    @Test
    public void debugMessagesReachLogcat() {
        XMLoger.d("XMLogerTest", "hello");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("XMLogerTest");
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("hello", logs.get(0).msg);
    }
}
