/*
 * Static pass-throughs forwarding input and key unchanged to AEHash's Decrypt and Encrypt.
 */
package com.lanroto.AEL;

public class AEHttp {
	public static String Decrypt(String input, String key){ return AEHash.Decrypt(input, key);}
	public static String Encrypt(String input, String key){ return AEHash.Encrypt(input, key);}
}
