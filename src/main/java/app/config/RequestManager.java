package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.bmob.btp.callback.CommandListener;
import com.bmob.btp.callback.CommonListener;
import com.bmob.btp.callback.DeleteFileListener;
import com.bmob.btp.callback.DownloadListener;
import com.bmob.btp.callback.GetAccessUrlListener;
import com.bmob.btp.callback.ShakeHandListener;
import com.bmob.btp.callback.SubmitListener;
import com.bmob.btp.callback.ThumbnailListener;
import com.bmob.btp.callback.UploadListener;
import com.bmob.btp.callback.VideoPlayListener;
import com.bmob.video.BmobSliceTask;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import constant.PacketType;
import net.SocketClient;
import protocol.DownloadBody;
import protocol.GenericBody;
import protocol.ReportHeader;
import protocol.ReportItem;
import protocol.ShakeHandResponse;
import protocol.UploadBody;

/**
 * @ClassName: RequestManager
 * @Description:长连接请求管理器
 */
public final class RequestManager {

  private volatile static RequestManager uniqueInstance;
  private Context context;
  private static Object lock = new Object();
  private final List<BaseRequest> requests = new ArrayList<BaseRequest>();
  private static int sequence = 0;

  public static RequestManager getInstance(Context c) {
    if (uniqueInstance == null) {
      synchronized (lock) {
        if (uniqueInstance == null) {
          uniqueInstance = new RequestManager();
        }
        uniqueInstance.context = c;
      }
    }
    return uniqueInstance;
  }

  /**
   * 发送一条指令
   *
   * @param socket
   * @param listener
   */
  public synchronized void sendCommand(SocketClient socket, CommandListener listener) {
    if (socket != null && socket.isConnected()) {
      sequence++;
      BusiDataCommand request=(BusiDataCommand) this.addRequest(new BusiDataCommand(sequence,listener));
      ByteBuffer buffer = request.toBuffer();
      socket.send(buffer);
    }
  }
  
  /**
   * 发送一条消息
   *
   * @param socket
   * @param commonListener
   */
  public void send(SocketClient socket, CommonListener commonListener) {
    if (socket != null && socket.isConnected()) {
      BusiDataRequest request = (BusiDataRequest) this.newBusiDataRequest(commonListener);
      ByteBuffer buffer = request.toBuffer();
      socket.send(buffer);
    }
  }

  /**
   * 创建业务数据请求
   *
   * @param commonListener
   * @return
   */
  public synchronized BaseRequest newBusiDataRequest(CommonListener commonListener) {
    sequence++;
    return this.addRequest(new BusiDataRequest(sequence, commonListener));
  }

  public synchronized void sendSubmit(SocketClient socket, ReportHeader tracker, List<ReportItem> items,
      CommonListener commonListener) {
    if (socket != null && socket.isConnected()) {
      sequence++;
      BatchSubmitRequest request = (BatchSubmitRequest) this.addRequest(new BatchSubmitRequest(sequence,
          tracker, items, commonListener));
      ByteBuffer buffer = request.toBuffer();
      socket.send(buffer);
    }
  }

  private BaseRequest addRequest(BaseRequest value) {
    synchronized (requests) {
      requests.add(value);
      return value;
    }
  }

  /**
   * 二次握手
   *
   * @param tracker
   * @param commonListener
   * @return
   */
  public synchronized BaseRequest newShakeHandTwoRequest(ShakeHandResponse tracker,
                                            ShakeHandListener commonListener) {
    sequence++;
    return this.addRequest(new ShakeHandTwoRequest(context, sequence, tracker,
        commonListener));
  }

  /**
   * 请求删除服务器上的文件
   *
   * @param _fileName
   * @param _listener
   * @return
   */
  public synchronized BaseRequest newDeleteFileRequest(String _fileName, DeleteFileListener _listener) {
    sequence++;
    return this.addRequest(new DeleteFileRequest(sequence, _fileName, _listener));
  }

  /**
   * 下载文件
   *
   * @param _fileName
   * @param _listener
   * @return
   */
  public synchronized BaseRequest newDownloadRequest(String _fileName, DownloadListener _listener) {
    sequence++;
    return this.addRequest(new DownloadRequest(context, sequence, _fileName, _listener));
  }

  /**
   * 获取文件外链
   *
   * @param _fileName
   * @param _listener
   * @return
   */
  public synchronized BaseRequest newAccessUrlRequest(String _fileName, GetAccessUrlListener _listener) {
    sequence++;
    return this.addRequest(new AccessUrlRequest(sequence, _fileName, _listener));
  }

  /**
   * 请求缩略图
   *
   * @param _fileName
   * @param position
   * @param _listener
   * @return
   */
  public synchronized BaseRequest newThumbnailRequest(String _fileName, int position, ThumbnailListener _listener) {
    sequence++;
    return this.addRequest(new ThumbnailRequest(sequence, _fileName, position, _listener));
  }

  /**
   * 请求切片上传
   *
   * @param task
   * @param _listener
   * @return
   */
  public synchronized BaseRequest newSliceSubmitRequest(BmobSliceTask task, SubmitListener _listener) {
    sequence++;
    return this.addRequest(new SliceSubmitRequest(sequence, task, _listener));
  }

  /** 播放视频请求
   * @Title: newVideoPlayRequest
   * @param fileName 文件路径
   * @param listener 监听
   * @return BaseRequest
   */
  public synchronized BaseRequest newVideoPlayRequest(String fileName, VideoPlayListener listener) {
    sequence++;
    return this.addRequest(new VideoPlayRequest(sequence, fileName, listener));
  }

  /**
   * 获取上传文件请求
   *
   * @param _fileName
   * @param _listener
   * @return
   */
  public synchronized BaseRequest newUploadRequest(String _fileName, UploadListener _listener) {
    sequence++;
    return this.addRequest(new UploadRequest(context, sequence, _fileName, _listener));
  }

  /**
   * 通用请求
   *
   * @param request
   * @param iListener
   * @return
   */
  public synchronized BaseRequest newGenericRequest(GenericBody request,CommonListener iListener) {
    sequence++;
    return this.addRequest(new GenericRequest(sequence, request, iListener));
  }

  /**
   * 根据id和type查询相关请求
   *
   * @param id
   * @param type
   * @return
   */
  public synchronized BaseRequest findRequest(int id, PacketType type) {
    BaseRequest request = null;
    if (requests != null && requests.size() > 0) {
      final int size = requests.size();
      for (int i = 0; i < size; i++) {
        BaseRequest req = requests.get(i);
        if (req.getSeq() == id && req.getType() == type) {
          request = req;
          break;
        }
      }
    }
    return request;
  }

  /**
   * 查找一次握手请求
   *
   * @return
   */
  public synchronized BaseRequest findShakeHandOne() {
    BaseRequest request = null;
    if (requests != null && requests.size() > 0) {
      final int size = requests.size();
      for (int i = 0; i < size; i++) {
        BaseRequest req = requests.get(i);
        if (req.getType() == PacketType.ShakeHands_One) {
          request = req;
          break;
        }
      }
    }
    return request;
  }

  /**
   * 创建一次握手请求
   *
   * @return
   */
  public synchronized BaseRequest newShakeHandOneRequest(ShakeHandListener listener) {
    sequence += 1;
    return this.addRequest(new ShakeHandOneRequest(context, sequence, listener));
  }

  /**
   * 查找二次握手请求
   *
   * @return
   */
  public synchronized BaseRequest findShakeHandTwo() {
    BaseRequest request = null;
    if (requests != null && requests.size() > 0) {
      final int size = requests.size();
      for (int i = 0; i < size; i++) {
        BaseRequest req = requests.get(i);
        if (req.getType() == PacketType.ShakeHands_Two) {
          request = req;
          break;
        }
      }
    }
    return request;
  }

  /** 寻找下载文件
   * @Title: findDownload
   * @param _fileName 附件名字
   * @return BaseRequest
   */
  public synchronized BaseRequest findDownload(String _fileName) {
    BaseRequest request = null;
    if (requests != null && requests.size() > 0) {
      final int size = requests.size();
      for (int i = 0; i < size; i++) {
        BaseRequest req = requests.get(i);
        if (req.getType() == PacketType.Download) {
          DownloadBody body = (DownloadBody) req.getBody();
          if (body != null && TextUtils.equals(_fileName, body.getPath())) {
            request = req;
            break;
          }
        }
      }
    }
    return request;
  }

  /** 查找上传文件
   * @Title: findUpload
   * @param fileName 附件名字
   * @param fileSize 文件大小
   * @return BaseRequest
   */
  public synchronized BaseRequest findUpload(String fileName, long fileSize) {
    BaseRequest request = null;
    if (requests != null && requests.size() > 0) {
      final int size = requests.size();
      for (int i = 0; i < size; i++) {
        BaseRequest req = requests.get(i);
        if (req.getType() == PacketType.UpLoad) {
          UploadBody body = (UploadBody) req.getBody();
          if (body != null && TextUtils.equals(fileName, body.getFileName()) && fileSize == body.getFileSize()) {
            request = req;
            break;
          }
        }
      }
    }
    return request;
  }

  /**
   * 创建一个地址包
   *
   * @return
   */
  public synchronized BaseRequest newAddressTrackerRequest() {
    sequence += 1;
    return this.addRequest(new AddressTrackerRequest(context, sequence));
  }

  /**
   * 移除一个请求
   *
   * @param id
   * @param type
   */
  public synchronized void removeRequest(int id, PacketType type) {
    BaseRequest request = findRequest(id, type);
    requests.remove(request);
  }

}
