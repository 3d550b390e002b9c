package app.config;

import com.bmob.btp.callback.SubmitListener;
import com.bmob.video.BmobSliceTask;

import java.nio.ByteBuffer;

import constant.PacketType;
import protocol.SliceSubmitBody;

/** 切片视频提交通知服务端命令
 * @ClassName: SliceSubmitRequest
 */
public final class SliceSubmitRequest extends BaseRequest {

    
    
    private String fileName;// 文件名字
    private int audioBitrate;// 音频比特率
    private int audioSampleRate; // 音频采样率
    private int width; // 宽
    private int height; // 高
    private int videoBitrate; // 视频比特率
    private int videoFps; // 视频帧速率
    private int reserved;
    private int startTime; // 剪切起始时间
    

    public SliceSubmitRequest(int _id ,BmobSliceTask sliceTask,SubmitListener listener) {
        super(_id, PacketType.GetBusiData, listener);
        this.fileName = sliceTask.getFileName();
        this.audioBitrate = sliceTask.getAudioBitrate();
        this.audioSampleRate = sliceTask.getAsmp();
        this.width = sliceTask.getWidth();
        this.height = sliceTask.getHeight();
        this.videoBitrate = sliceTask.getVideoBitrate();
        this.videoFps = sliceTask.getVideoFps();
        this.reserved = 0;
        this.startTime = sliceTask.getTst();
        
    }

    @Override
    public final ByteBuffer toBuffer() {
        StringBuilder sb = new StringBuilder();
        sb.append(width).append("x").append(height);
        String resolution = sb.toString();
        SliceSubmitBody request = new SliceSubmitBody(fileName, audioBitrate, audioSampleRate, resolution, videoBitrate, videoFps, reserved, startTime);
        //type=4
        return encode(getSeq(),4,request);
    }

}
