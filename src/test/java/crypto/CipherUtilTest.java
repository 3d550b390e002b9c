package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;

import constant.CipherType;
import util.KeyUtil;

public class CipherUtilTest {

    @Test
    public void aesAndDesRoundTripAndAWrongKeyGivesNull() {
        byte[] data = "车机握手".getBytes();
        // fixed keys: a random wrong key may leave valid padding and decrypt to bytes
        byte[] aesKey = "0123456789abcdef".getBytes();
        byte[] wrongKey = "fedcba9876543210".getBytes();
        byte[] desKey = { 1, 2, 3, 4, 5, 6, 7, 8 };
        assertArrayEquals(data, CipherUtil.decrypt(CipherUtil.encrypt(data, aesKey, CipherType.AES), aesKey, CipherType.AES));
        assertArrayEquals(data, CipherUtil.decrypt(CipherUtil.encrypt(data, desKey, CipherType.DES), desKey, CipherType.DES));
        assertNull(CipherUtil.decrypt(CipherUtil.encrypt(data, aesKey, CipherType.AES), wrongKey, CipherType.AES));
    }

    @Test
    public void frameIsTypeThenKeyThenPayload() {
        byte[] key = KeyUtil.randomKey();
        byte[] bytes = new Frame(new byte[] { 9, 8 }, key, (byte) 1).toBytes();
        assertEquals(19, bytes.length);
        assertEquals(1, bytes[0]);
        assertArrayEquals(key, Arrays.copyOfRange(bytes, 1, 17));
        assertArrayEquals(new byte[] { 9, 8 }, Arrays.copyOfRange(bytes, 17, 19));
    }
}
