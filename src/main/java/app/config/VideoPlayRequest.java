package app.config;

import com.bmob.btp.callback.VideoPlayListener;

import java.nio.ByteBuffer;

import constant.PacketType;
import protocol.VideoPlayBody;

/** 播放视频通知命令请求
 * @ClassName: VideoPlayRequest
 */
public final class VideoPlayRequest extends BaseRequest {
    
    private String path;

    public VideoPlayRequest(int _id,String _path,VideoPlayListener _listener) {
        super(_id, PacketType.GetBusiData, _listener);
        path=_path;
    }

    @Override
    public final ByteBuffer toBuffer() {
        VideoPlayBody request=new VideoPlayBody(path, 2);
        // 播放视频类型为5
        return encode(this.getSeq(),5,request);
    }

}
