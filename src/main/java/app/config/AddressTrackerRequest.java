package app.config;

import android.content.Context;

import java.nio.ByteBuffer;

import constant.PacketType;
import packet.PacketWriter;

/**
 * @ClassName: AddressTrackerRequest
 * @Description:用户地址信息
 */
public final class AddressTrackerRequest extends BaseRequest {
  public AddressTrackerRequest(Context context, int _id) {
    super(_id, PacketType.Extra_Address_Tracker, null);
  }

  @Override
  public final ByteBuffer toBuffer() {
    PacketWriter cw = new PacketWriter((short) getSeq(), PacketType.Extra_Address_Tracker, null);
    return cw.toByteBuffer();
  }

}
