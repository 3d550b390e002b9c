package app.config;

import com.bmob.btp.callback.CommonListener;

import java.nio.ByteBuffer;

import constant.PacketType;
import protocol.GenericBody;

/** 通用业务数据请求
* @ClassName: GenericRequest 
 */
public final class GenericRequest extends BaseRequest {
    private GenericBody request;
    public GenericRequest(int _id, GenericBody _request, CommonListener _listener) {
      super(_id, PacketType.GetBusiData, _listener);
      this.request=_request;
    }

    @Override
    public final ByteBuffer toBuffer() {
      //type=6
      return encode(getSeq(),6,request);
    }

}
