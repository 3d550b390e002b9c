package app.config;

import com.bmob.btp.callback.CommandListener;

import java.nio.ByteBuffer;

import constant.PacketType;
import packet.PacketWriter;
import util.ByteUtil;

/** 业务数据类型为0的长连指令
 * @ClassName: BusiDataCommand 
 */
public final class BusiDataCommand extends BaseRequest {
    public BusiDataCommand(int _id, CommandListener _listener) {
        super(_id, PacketType.GetBusiData, _listener);
    }

    @Override
    public final ByteBuffer toBuffer() {
        byte[] body = ByteUtil.toBytes(0);
        PacketWriter cw = new PacketWriter((short) getSeq(), PacketType.GetBusiData, body);
        return cw.toByteBuffer();
    }
}
