package app.config;

import android.content.Context;

import com.bmob.btp.callback.ShakeHandListener;
import com.bmob.utils.This;

import java.nio.ByteBuffer;

import constant.CipherType;
import constant.PacketType;
import crypto.CipherUtil;
import crypto.Frame;
import device.DeviceInfo;
import packet.PacketWriter;
import protocol.ShakeHandOneBody;
import util.ByteUtil;
import util.KeyUtil;

/**
 * @ClassName: ShakeHandOneRequest
 * @Description:一次握手请求,DES密钥为8字节
 */
public final class ShakeHandOneRequest extends BaseRequest {

    private Context context;

    public ShakeHandOneRequest(Context _context, int _id, ShakeHandListener _listener) {
        super(_id, PacketType.ShakeHands_One, _listener);
        this.context = _context;
    }

    @Override
    public final ByteBuffer toBuffer() {
        String mac = DeviceInfo.getMac(context);
        String imei = This.s(context);
        String sn = This.S(true);
        String iccId = DeviceInfo.getIccId(context);
        int simState = DeviceInfo.isSimReady(context) ? 1 : 2;
        long timestamp = This.cd();
        byte[] payload = new ShakeHandOneBody(timestamp, mac, imei, sn, iccId, simState).toBytes();

        int type = PacketType.ShakeHands_One.getValue();
        short si = (short) getSeq();
        // 类型只取低八位
        byte type2 = (byte) (type & 0xff);
        byte[] device = ByteUtil.toBytes(si);

        int len = 8;
        byte[] key = new byte[len];
        key[0] = device[0];
        key[1] = device[1];
        key[2] = type2;
        key[3] = 1;
        for (int i = 4; i < len; i++) {
            key[i] = 1;
        }
        // 密钥加密
        byte[] to = CipherUtil.encrypt(payload, key, CipherType.DES);
        byte[] fk = KeyUtil.randomKey();
        // 随机密钥加密
        byte[] finalPayload = CipherUtil.encrypt(to, fk, CipherType.AES);
        Frame tp = new Frame(finalPayload, fk, (byte)1);
        PacketWriter cw = new PacketWriter((short) getSeq(), PacketType.ShakeHands_One, tp.toBytes());
        return cw.toByteBuffer();
    }
}
