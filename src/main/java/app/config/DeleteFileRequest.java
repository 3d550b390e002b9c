package app.config;

import com.bmob.btp.callback.DeleteFileListener;

import java.nio.ByteBuffer;

import constant.PacketType;
import protocol.DeleteFileBody;

/** 删除服务器上的文件请求
 * @ClassName: DeleteFileRequest 
 */
public final class DeleteFileRequest extends BaseRequest {
    private String fileName;
    public DeleteFileRequest(int _id, String _fileName, DeleteFileListener _listener) {
        super(_id, PacketType.GetBusiData, _listener);
        this.fileName=_fileName;
    }

    @Override
    public final ByteBuffer toBuffer() {
        DeleteFileBody request=new DeleteFileBody(fileName);
        setBody(request);
        //type=8
        return encode(getSeq(),8,request);
    }

}
