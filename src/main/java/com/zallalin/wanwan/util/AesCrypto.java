/*
 * Password-based AES encryption of strings. generateKey turns a password into a 128-bit key
 * carried as a Base64Util string, and encrypt and decrypt both derive their key that way, so the
 * same password on both sides gives the same key. Ciphertext goes out and comes in as Base64Util
 * text, and plaintext uses the platform default charset in both directions.
 */
package com.zallalin.wanwan.util;

import android.annotation.SuppressLint;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

final class AesCrypto
{

    @SuppressLint({"TrulyRandom"})
    private static String generateKey(String key)throws NoSuchAlgorithmException, NoSuchProviderException
    {
        KeyGenerator keygen = KeyGenerator.getInstance("AES");
        SecureRandom random;
        // A null or empty password takes this branch and gets a fresh random key on each call, so
        // separate calls do not share a key.
        if(key == null || "".equals(key))
        {
            random = new SecureRandom();
        } else
        {
            // 以密码为种子，得到与 SHA1PRNG 相同的固定密钥：SHA1(SHA1(密码)) 的前 16 字节
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte digest[] = sha1.digest(sha1.digest(key.getBytes()));
            // SHA-1 yields 20 bytes, and keeping the first 16 gives exactly a 128-bit AES key;
            // returning here skips the KeyGenerator.
            return Base64Util.encode(Arrays.copyOf(digest, 16));
        }
        keygen.init(128, random);
        byte rawb[] = keygen.generateKey().getEncoded();
        return Base64Util.encode(rawb);
    }

    @SuppressWarnings("unused")
	public static String encrypt(String content, String password)throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        byte str[] = content.getBytes();
        byte key[] = Base64Util.decode(generateKey(password));
        Key aesKey = toAesKey(key);
        key = aesKey.getEncoded();
        aesKey = new SecretKeySpec(key, "AES");
        Cipher ci = Cipher.getInstance("AES");
        // Mode 1 is Cipher.ENCRYPT_MODE; with only "AES" as the transformation the provider's
        // default mode and padding apply, so decrypt must use the same string.
        ci.init(1, aesKey);
        return Base64Util.encode(ci.doFinal(str));
    }

    private static Key toAesKey(byte bytes[])
    {
        return new SecretKeySpec(bytes, "AES");
    }

    @SuppressWarnings("unused")
	public static String decrypt(String content, String password)throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        password = generateKey(password);
        byte srcain[] = Base64Util.decode(content);
        byte key[] = Base64Util.decode(password);
        Key aesKey = toAesKey(key);
        key = aesKey.getEncoded();
        aesKey = new SecretKeySpec(key, "AES");
        Cipher ci = Cipher.getInstance("AES");
        // Mode 2 is Cipher.DECRYPT_MODE, paired with the same "AES" transformation that encrypt
        // uses.
        ci.init(2, aesKey);
        key = ci.doFinal(srcain);
        // The platform default charset turns the bytes back into text, matching content.getBytes()
        // in encrypt.
        content = new String(key);
        return content;
    }
}
