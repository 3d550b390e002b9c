package app.config;

import android.content.Context;

import com.bmob.btp.callback.UploadListener;
import com.bmob.utils.BmobLog;
import com.bmob.utils.This;

import java.io.File;
import java.nio.ByteBuffer;

import constant.FileType;
import constant.FileTypes;
import constant.PacketType;
import packet.PacketWriter;
import protocol.RequestBody;
import protocol.UploadBody;
import storage.FileRecords;

/**
 * @ClassName: UploadRequest
 * @Description:上传文件请求,文件名等在这一层产生
 */
public final class UploadRequest extends BaseRequest {
  private Context context;
  private String path;

  public UploadRequest(Context _context, int _id, String _path, UploadListener _listener) {
    super(_id, PacketType.UpLoad, _listener);
    this.path = _path;
    this.context = _context;
  }

  @Override
  public final ByteBuffer toBuffer() {
    File file = new File(path);
    long fileLen = file.length();// 文件大小
    // 文件类型
    FileType config = FileTypes.getFileType(path);
    int code = config == null ? 0 : config.code;
    //产生一个文件名,从本地记录查询或者重新产生
    String fileName = FileRecords.getInstance(context).getFileName(path);
    if (fileName == null) {
      fileName = This.cc();
      String suffix = FileTypes.getSuffix(code);
      if (suffix != null && !suffix.equals("")) {
        fileName = fileName + "." + suffix;
      }
    }
    BmobLog.i("RequestUpload -->fileSize = " + fileLen + ",fileType = " + code + ",fileName = "
        + fileName);
    // 请求协议
    // 文件名，文件大小，文件类型，文件路径
    RequestBody request = new UploadBody(fileName, fileLen, code, path);
    setBody(request);// 保存起来
    byte[] bodyBytes = request.toBytes();
    byte[] body=new byte[1+bodyBytes.length];
    body[0]=0;
    for (int i = 0; i < bodyBytes.length; i++) {
        body[i+1]=bodyBytes[i];
    }
    PacketWriter cw = new PacketWriter((short)getSeq(), PacketType.UpLoad, body);
    return cw.toByteBuffer();
  }
}
