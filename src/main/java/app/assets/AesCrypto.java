/*
 * Encrypts strings with AES under a key held as hex and stores the ciphertext as uppercase hex
 * text, and decrypt reverses that. toHex and fromHex convert between bytes and two-digit hex
 * pairs, and both directions rebuild the key from the same field on each call.
 */
package app.assets;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesCrypto {

	// AES key 128 bit, Not protected.
	private static String key = "00000000000000000000000000000000";

	/**
	 * Writes each byte as two hex digits, e.g. byte -1 masks to 255 and gives "FF".
	 */
	private static String toHex(byte[] ba) {
		StringBuffer ret = new StringBuffer(2 * ba.length);
		for (int i = 0; i < ba.length; i++) {
			int h = (ba[i] & 0xff);
			// Pads single digits, so 10 gives "0A", not "A", and every byte keeps its
			// two-character slot that fromHex relies on.
			if (h < 16) {
				  ret.append('0');
			}
			ret.append(Integer.toHexString(h));
		}
		return ret.toString().toUpperCase();
	}

	/**
	 * Reads the input two characters at a time; an odd trailing character is dropped, and non-hex
	 * text throws NumberFormatException.
	 */
	private static byte[] fromHex(String hex) {
		byte[] ba = new byte[hex.length() / 2];
		for (int i = 0; i < ba.length; i++) {
			ba[i] =
					(byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return ba;
	}

	public static String decrypt(String msg)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		// Create key and cipher
		Key aesKey = new SecretKeySpec(fromHex(key), "AES");
		Cipher cipher = Cipher.getInstance("AES");
		// decrypt the text
		cipher.init(Cipher.DECRYPT_MODE, aesKey);
		byte[] d = cipher.doFinal(fromHex(msg));
		return new String(d);
	}

	public static String encrypt(String msg)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		// Create key and cipher
		Key aesKey = new SecretKeySpec(fromHex(key), "AES");
		Cipher cipher = null;
			cipher = Cipher.getInstance("AES");
		// encrypt the text
			cipher.init(Cipher.ENCRYPT_MODE, aesKey, cipher.getParameters());
			// Uses the platform default charset, matching the String constructor in decrypt.
			byte[] e = cipher.doFinal(msg.getBytes());
			return toHex(e);

	}
}
