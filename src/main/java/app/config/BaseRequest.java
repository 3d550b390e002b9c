package app.config;

import com.bmob.btp.callback.IListener;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import constant.PacketType;
import packet.PacketChannel;
import packet.PacketWriter;
import protocol.RequestBody;
import util.ByteUtil;

/**
 * @ClassName: BaseRequest
 * @Description:基础请求
 */
public class BaseRequest {
    private int seq;// 请求序列号
    private PacketType type;// 请求类型
    private IListener listener;// 监听请求回调监听
    private PacketChannel channel;
    private Object body;// 请求协议
    private int retryCount;// 重试次数

    public BaseRequest() {

    }

    public BaseRequest(int _id, PacketType _type, IListener _listener) {
        this.seq = _id;
        this.type = _type;
        this.listener = _listener;
        this.retryCount = 0;
    }

    public final int getSeq() {
        return seq;
    }

    public final PacketType getType() {
        return type;
    }

    public final IListener getListener() {
        return listener;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final PacketChannel getChannel() {
        return channel;
    }

    public final void setChannel(PacketChannel channel) {
        this.channel = channel;
    }

    public final Object getBody() {
        return body;
    }

    public final BaseRequest setBody(Object body) {
        this.body = body;
        return this;
    }

    public final BaseRequest setRetryCount(int time) {
        this.retryCount = time;
        return this;
    }

    public ByteBuffer toBuffer() {
        return null;
    }

    // 请求码: 请求包的字节, 一个字节一个字符
    public final String getCode() {
        ByteBuffer buffer = toBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    // 业务数据包: 2字节业务类型 + 请求体
    public final ByteBuffer encode(int _seq, int type, RequestBody request) {
        this.body = request;
        byte[] bodyBytes = request.toBytes();
        byte[] body = new byte[2 + bodyBytes.length];
        byte[] type2 = ByteUtil.toBytes(type);
        body[0] = type2[0];
        body[1] = type2[1];
        for (int i = 0; i < bodyBytes.length; i++) {
            body[i + 2] = bodyBytes[i];
        }
        PacketWriter cw = new PacketWriter((short) _seq, PacketType.GetBusiData, body);
        return cw.toByteBuffer();
    }
}
