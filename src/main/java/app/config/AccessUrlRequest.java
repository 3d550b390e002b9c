package app.config;

import com.bmob.btp.callback.GetAccessUrlListener;

import java.nio.ByteBuffer;

import constant.PacketType;
import protocol.AccessUrlBody;

/** 获取文件外链
 * @ClassName: AccessUrlRequest 
 */
public final class AccessUrlRequest extends BaseRequest {
    private String fileName;
    public AccessUrlRequest(int _id, String _fileName, GetAccessUrlListener _listener) {
        super(_id, PacketType.GetBusiData, _listener);
        this.fileName=_fileName;
    }

    @Override
    public final ByteBuffer toBuffer() {
        AccessUrlBody request=new AccessUrlBody(fileName);
        //type=7
        return encode(getSeq(),7,request);
    }

}
