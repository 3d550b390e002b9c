package app.config;

import android.content.Context;

import com.bmob.btp.callback.ShakeHandListener;
import com.bmob.utils.This;

import java.nio.ByteBuffer;

import constant.CipherType;
import constant.PacketType;
import crypto.CipherUtil;
import crypto.Frame;
import packet.PacketWriter;
import protocol.ShakeHandResponse;
import protocol.ShakeHandTwoBody;
import util.ByteUtil;
import util.KeyUtil;

/**
 * @ClassName: ShakeHandTwoRequest
 * @Description:二次握手
 */
public final class ShakeHandTwoRequest extends BaseRequest {

    private Context context;
    private ShakeHandResponse request;

    public ShakeHandTwoRequest(Context _context, int _id, ShakeHandResponse _request,
                               ShakeHandListener _listener) {
        super(_id, PacketType.ShakeHands_Two, _listener);
        this.context = _context;
        this.request = _request;
    }

    @Override
    public final ByteBuffer toBuffer() {

        String imei = This.s(context);
        String sn = This.S(true);
        //校验码
        String keycode = request.getKeyCode();
        //请求的协议版本
        String version = "1";
        //设备类型
        String type = "0";
        byte[] body = new ShakeHandTwoBody(keycode, version, type, sn, imei).toBytes();
        byte atype = (byte) PacketType.ShakeHands_Two.getValue();
        byte[] key = KeyUtil.randomKey();
        int len = 8;
        byte[] header = new byte[len];
        byte[] device = ByteUtil.toBytes((short) getSeq());
        header[0] = device[0];
        header[1] = device[1];
        header[2] = atype;
        header[3] = 1;
        for (int i = 4; i < 8; i++) {
            header[i] = key[i - 4];
        }
        // 密钥加密
        byte[] to = CipherUtil.encrypt(body, header, CipherType.DES);
        // 随机密钥加密
        byte[] finalPayload = CipherUtil.encrypt(to, key, CipherType.AES);
        Frame tp = new Frame(finalPayload, key, (byte) 1);
        PacketWriter cw = new PacketWriter((short) getSeq(), PacketType.ShakeHands_Two, tp.toBytes());
        return cw.toByteBuffer();
    }
}
