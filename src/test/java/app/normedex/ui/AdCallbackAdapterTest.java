/*
 * Unit tests for the static helpers of AdCallbackAdapter and MoveCodeRegistry, and for the
 * ProfileInstaller log lines an AdCallbackAdapter writes. They run under Robolectric so that Log
 * calls can be read back.
 */
package app.normedex.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import bytes.ImmutableBytes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdCallbackAdapterTest {

    /**
     * Three rules in byte order, one per line, each ending in a newline.
     */
    private static final byte[] RULES = "co.uk\ncom\nuk\n".getBytes(StandardCharsets.UTF_8);

    /**
     * Encodes the labels as UTF-8 and asks for the rule formed from labelIndex through the last
     * label, joined by dots.
     */
    private static String lookup(int labelIndex, String... labels) {
        byte[][] bytes = new byte[labels.length][];
        for (int i = 0; i < labels.length; i++) {
            bytes[i] = labels[i].getBytes(StandardCharsets.UTF_8);
        }
        return AdCallbackAdapter.lookupSuffixRule(RULES, bytes, labelIndex);
    }

    @Test
    public void lookupSuffixRuleFindsOnlyExactRules() {
        // Index 1 of www, co, uk gives co.uk. co alone and com.x are not listed, so a prefix or a
        // partial match returns null.
        assertEquals("co.uk", lookup(1, "www", "co", "uk"));
        assertEquals("com", lookup(0, "com"));
        assertEquals("uk", lookup(0, "uk"));
        assertNull(lookup(0, "org"));
        assertNull(lookup(0, "co"));
        assertNull(lookup(0, "com", "x"));
    }

    @Test
    public void deserializeDecodesHexPairs() {
        // Hex digits pair into bytes in either case: 0a is 10 and FF is -1. An odd length or a
        // non-hex digit throws.
        assertArrayEquals(new byte[] {0x0a, -1}, AdCallbackAdapter.deserialize("0aFF").data);
        assertThrows("Unexpected hex string: abc", IllegalArgumentException.class,
                () -> AdCallbackAdapter.deserialize("abc"));
        assertThrows(IllegalArgumentException.class, () -> AdCallbackAdapter.deserialize("zz"));
    }

    @Test
    public void toByteStringKeepsTheText() {
        ImmutableBytes bytes = AdCallbackAdapter.toByteString("h\u00e9");
        assertArrayEquals(new byte[] {'h', (byte) 0xc3, (byte) 0xa9}, bytes.data);
        assertEquals("h\u00e9", bytes.utf8);
    }

    @Test
    public void profileInstallerResultsAreLoggedByName() {
        IOException failure = new IOException();
        // An adapter made with 0 logs codes by name: 1 at debug, 7 at error with its throwable.
        // Adapters made with 2 add nothing under the tag, so three entries remain.
        AdCallbackAdapter adapter = new AdCallbackAdapter(0);
        adapter.onResult(1, null);
        adapter.onResult(7, failure);
        adapter.onDiagnostic();
        new AdCallbackAdapter(2).onResult(6, failure);
        new AdCallbackAdapter(2).onDiagnostic();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(3, logs.size());
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(1).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertSame(failure, logs.get(1).throwable);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
    }

    @Test
    public void buildSortedKeySortsTheSheep() {
        // The wolf's square comes first, then the sheep sorted with duplicates dropped, then T or
        // F for the flag. Here c3, b2, c3, b2 becomes b2c3.
        assertEquals("f6c5d6e7g7T", MoveCodeRegistry.buildSortedKey("f6", "g7", "c5", "e7", "d6", true));
        assertEquals("a1b2c3F", MoveCodeRegistry.buildSortedKey("a1", "c3", "b2", "c3", "b2", false));
        assertTrue(MoveCodeRegistry.openingCodes.contains("f6c5d6e7g7T"));
    }
}
