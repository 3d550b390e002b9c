package app.config;

import com.bmob.btp.callback.CommonListener;

import java.nio.ByteBuffer;

import constant.PacketType;
import packet.PacketWriter;
import util.ByteUtil;

/** 业务数据类型为0的通用请求
 * @ClassName: BusiDataRequest 
 */
public final class BusiDataRequest extends BaseRequest {
    public BusiDataRequest(int _id, CommonListener _listener) {
        super(_id, PacketType.GetBusiData, _listener);
    }

    @Override
    public final ByteBuffer toBuffer() {
        byte[] body = ByteUtil.toBytes(0);
        PacketWriter cw = new PacketWriter((short) getSeq(), PacketType.GetBusiData, body);
        return cw.toByteBuffer();
    }
}
