/*
 * Encrypts text with AES and returns the cipher bytes as lowercase hex. The key comes either from
 * NativeUtils.getKeyString() or from a key string the caller supplies.
 */
package com.renvovio.user;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Formatter;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class Crypto {

    public Crypto() {}

    public String encrypt(String value) throws ClientProtocolException, IOException, ParseException, JSONException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidParameterSpecException {
        String enc_text = "";
        try {
            // Any exception is printed and swallowed, leaving the empty string as the result.
            enc_text = this.encrypt(value, NativeUtils.getKeyString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enc_text;
    }

    public String encrypt(String text, String passwd) throws ClientProtocolException, IOException, ParseException, JSONException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidParameterSpecException {
        // The key is the raw bytes of passwd in the platform default charset. For AES these must
        // be 16, 24 or 32 bytes long, or init throws.
        Key key = new SecretKeySpec(passwd.getBytes(), "AES");
        // Plain "AES" leaves the mode and padding to the provider defaults.
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.ENCRYPT_MODE, key);
        byte[] encValue = c.doFinal(text.getBytes());
        // Hex-encode the cipher text
        StringBuilder sb = new StringBuilder(encValue.length * 2);
        Formatter formatter = new Formatter(sb);
        for (byte b : encValue) {
            // Each byte becomes two hex digits, with negative bytes formatted unsigned, so byte -1
            // becomes "ff" and 16 cipher bytes give 32 characters.
            formatter.format("%02x", b);
        }
        return sb.toString();
    }
}
