/*
 * Derives a 16-byte AES key from a password and uses it for CBC encryption and decryption with
 * PKCS5 padding, and a static helper hex-encodes the MD5 of a UTF-8 string. Use the password
 * constructor before encrypt or decrypt, since they read the fields it sets.
 */
package app.crypto;

import core.BmobRequest;
import core.HexUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密算法
 */
public class AesCipher {

    private SecretKeySpec keySpec;
    private IvParameterSpec ivSpec;

    public AesCipher() {
        // Do nothing
    }

    public AesCipher(String password) {
        try {
            // 加密因子
            byte[] pwdArr = password.getBytes();
            byte[] key = new byte[16];
            // Password bytes are copied into a zero-filled 16-byte key, so a 5-byte password fills
            // key[0..4] and leaves key[5..15] zero, while longer ones are cut at 16.
            for (int i = 0; i < pwdArr.length && i < key.length; ++i)
                key[i] = pwdArr[i];

            // 加密实现类
            keySpec = new SecretKeySpec(key, "AES");
            ivSpec = new IvParameterSpec(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String md5Hex(String info) {
        byte[] encryInfo = BmobRequest.getBytes(info, "UTF-8");
        return HexUtil.toHex(getMessageDigest("MD5").digest(encryInfo));
    }

    /**
     * 获取指定算法的消息摘要
     */
    private static MessageDigest getMessageDigest(String type) {
        try {
            return MessageDigest.getInstance(type);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this should not occur for md5Hex.
            throw new RuntimeException(e.getMessage());
        }
    }

    public byte[] encrypt(byte[] content) {
        byte[] result = null;

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            // Any failure, including a null key from the no-arg constructor, is printed and yields
            // null.
            result = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public byte[] decrypt(byte[] content) {
        byte[] result = null;

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            // A wrong key or corrupted input usually fails the padding check here, giving null.
            result = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
