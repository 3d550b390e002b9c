package app.config;

import android.content.Context;

import com.bmob.btp.callback.DownloadListener;

import java.nio.ByteBuffer;

import constant.DownloadType;
import constant.PacketType;
import packet.PacketWriter;
import protocol.DownloadBody;
import storage.FileRecords;

/** 下载文件请求
 * @ClassName: DownloadRequest 
 */
public final class DownloadRequest extends BaseRequest {
    private Context context;
    private String path;

    public DownloadRequest(Context _context, int _id, String _path, DownloadListener _listener) {
        super(_id, PacketType.Download, _listener);
        this.context=_context;
        this.path=_path;
    }

    @Override
    public final ByteBuffer toBuffer() {
      
        // 下载类型，0=首次下载，否则为续传
        byte type = 0;
        int storedBytes = FileRecords.getInstance(context).getProgress(path);
        if (storedBytes > 0) {
            type = DownloadType.RESUME;
        }
        int length = FileRecords.getInstance(context).getFileLength(path);
        DownloadBody request = new DownloadBody(path,length);
        setBody(request);
        request.setType(type);
        byte[] bodyBytes=request.toBytes();
        byte[] body=new byte[1+bodyBytes.length];
        body[0]=0;
        for (int i = 0; i < bodyBytes.length; i++) {
            body[i+1]=bodyBytes[i];
        }
        PacketWriter cw = new PacketWriter((short)getSeq(), PacketType.Download, body);
        return cw.toByteBuffer();
    }

}
