/*
 * Checks that AesCryptor's hex helpers round-trip bytes, reading hex in either letter case and
 * writing it in lowercase.
 */
package app.bootstrap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AesCryptorTest {

    @Test
    public void hexConvertsBothWays() throws Exception {
        // The casts give negative bytes, so values past the sign bit are covered too.
        byte[] bytes = {0x10, 0x7f, (byte) 0x80, (byte) 0xff};

        assertArrayEquals(bytes, AesCryptor.fromHex("107f80ff"));
        assertArrayEquals(bytes, AesCryptor.fromHex("107F80FF"));
        assertEquals("107f80ff", AesCryptor.toHex(bytes));
    }
}
