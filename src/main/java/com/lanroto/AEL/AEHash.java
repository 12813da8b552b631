package com.lanroto.AEL;

import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES keyed by the SHA-256 of the key text; the cipher text travels as URL-safe Base64 without
 * padding. Decrypt gives "" when the text or the key does not fit.
 */
class AEHash {
	static String Encrypt(String input, String key)
	{
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(input.getBytes("UTF-8"));
			return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
		}
		catch (Exception e) {
			Log.e("AEHash", "Encrypt: " + e);
			return "";
		}
	}

	static String Decrypt(String input, String key)
	{
		try {
			byte[] in = Base64.decode(input, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), "UTF-8");
		}
		catch (Exception e) {
			Log.e("AEHash", "Decrypt: " + e);
			return "";
		}
	}

	static Cipher cipher(int mode, String key) throws Exception
	{
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(hash, 0, 16, "AES"));
		return c;
	}
}
