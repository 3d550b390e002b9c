package app.config;

import com.bmob.btp.callback.ThumbnailListener;

import java.nio.ByteBuffer;

import constant.PacketType;
import protocol.ThumbnailBody;

/** 缩略图片请求
 * @ClassName: ThumbnailRequest 
 */
public final class ThumbnailRequest extends BaseRequest {
    private String fileName;
    private int position;
    public ThumbnailRequest(int _id, String _fileName,int position, ThumbnailListener _listener) {
        super(_id, PacketType.GetBusiData, _listener);
        this.fileName=_fileName;
        this.position=position;
    }

    @Override
    public final ByteBuffer toBuffer() {
        //type=1
        ThumbnailBody request=new ThumbnailBody(fileName,position);
        return encode(getSeq(),1,request);
    }

}
