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
        if(key == null || "".equals(key))
        {
            random = new SecureRandom();
        } else
        {
            // 以密码为种子，得到与 SHA1PRNG 相同的固定密钥：SHA1(SHA1(密码)) 的前 16 字节
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte digest[] = sha1.digest(sha1.digest(key.getBytes()));
            return Base64Util.encode(Arrays.copyOf(digest, 16));
        }
        keygen.init(128, random);
        byte rawb[] = keygen.generateKey().getEncoded();
        return Base64Util.encode(rawb);
    }

    @SuppressWarnings("unused")
	public static String encrypt(String s, String s1)throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        byte str[] = s.getBytes();
        byte key[] = Base64Util.decode(generateKey(s1));
        Key k = toAesKey(key);
        key = k.getEncoded();
        k = new SecretKeySpec(key, "AES");
        Cipher ci = Cipher.getInstance("AES");
        ci.init(1, k);
        return Base64Util.encode(ci.doFinal(str));
    }

    private static Key toAesKey(byte bytes[])
    {
        return new SecretKeySpec(bytes, "AES");
    }

    @SuppressWarnings("unused")
	public static String decrypt(String s, String s1)throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        s1 = generateKey(s1);
        byte srcain[] = Base64Util.decode(s);
        byte key[] = Base64Util.decode(s1);
        Key k = toAesKey(key);
        key = k.getEncoded();
        k = new SecretKeySpec(key, "AES");
        Cipher ci = Cipher.getInstance("AES");
        ci.init(2, k);
        key = ci.doFinal(srcain);
        s = new String(key);
        return s;
    }
}
