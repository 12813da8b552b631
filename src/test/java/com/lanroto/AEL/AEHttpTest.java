/*
 * Round-trips text that holds Korean and special characters through AEHttp.Encrypt and Decrypt.
 */
package com.lanroto.AEL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AEHttpTest {
    @Test
    public void decryptWithTheSameKeyGivesTheTextBack() {
        String text = "score=120&name=한글 & more";
        String sealed = AEHttp.Encrypt(text, "key-1");

        // Sealed text uses only URL-safe Base64 characters with no padding, and a different key
        // must not give the text back.
        assertTrue(sealed.matches("[A-Za-z0-9_-]+"));
        assertNotEquals(text, sealed);
        assertEquals(text, AEHttp.Decrypt(sealed, "key-1"));
        assertNotEquals(text, AEHttp.Decrypt(sealed, "key-2"));
    }
}
