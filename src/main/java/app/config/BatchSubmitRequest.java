package app.config;

import com.bmob.btp.callback.CommonListener;

import java.nio.ByteBuffer;
import java.util.List;

import constant.PacketType;
import protocol.BatchSubmitBody;
import protocol.ReportHeader;
import protocol.ReportItem;

/** 批量数据上报
 * @ClassName: BatchSubmitRequest 
 */
public final class BatchSubmitRequest extends BaseRequest {
    private ReportHeader header;
    private List<ReportItem> items;

    public BatchSubmitRequest(int _id, ReportHeader _header, List<ReportItem> _items, CommonListener _listener) {
        super(_id, PacketType.GetBusiData, _listener);
        this.header=_header;
        this.items=_items;
    }

    @Override
    public final ByteBuffer toBuffer() {
        BatchSubmitBody request=new BatchSubmitBody(header.getAppKey(), header.getDeviceId(), header.getPlatform(), header.getVersion(), items.size(), items);
        //type=2
        return encode(getSeq(),2,request);
    }

}
