/*
 * Builds music payloads whose first byte is a fixed marker that differs per method, and sends each
 * with sendPacket and first argument 61. Multi-byte integers are written big-endian by shifting
 * and casting, so every field keeps only its low bits. The three string methods encode UTF-8, cut
 * the text so the payload never exceeds 255 bytes, and log rather than throw on failure. Calls are
 * independent; the class holds no state beyond the shared sender and a log tag.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

public class MusicHelper extends BaseHelper {
    private static String tag = MusicHelper.class.getSimpleName();

    public MusicHelper(PacketSender protocol) {
        super(protocol);
    }

    public void notifyListClear() {
    	byte[] data = new byte[] { 0x13 };
        protocol.sendPacket((byte) 61, (byte) 1, data);
        Logger.debug(tag, "notifyListClear = " + ByteUtils.toHexString(data));
    }

    public void notifyPlayState(int state) {
    	byte[] data = new byte[] { 0x01, (byte) state };
        protocol.sendPacket((byte) 61, (byte) 1, data);
        Logger.debug(tag, "notifyPlayState = " + ByteUtils.toHexString(data));
    }


    /**
     * 发送当前音乐的播放进度，以秒、分、时的形式编码
     *
     * @param timeRemaining 当前音乐的播放剩余时间，单位：秒
     * @param total 当前音乐的播放总时间，单位：秒
     */
    public void notifyTrackProgress(int timeRemaining, int total) {
        // Layout is marker 0x04, then seconds, minutes and hours of the remaining time, then the
        // same three for the total. Example: 3725 gives s=5, h=1, m=(3725-3600-5)/60=2, so bytes
        // 05 02 01.
        byte[] time = new byte[7];
        time[0] = 0x04;
        int s = timeRemaining % 60, h = timeRemaining / 3600;
        int m = (timeRemaining - h * 3600 - s) / 60;
        time[1] = (byte) s;
        time[2] = (byte) m;
        // Hours above 255 keep only their low eight bits.
        time[3] = (byte) h;

        s = total % 60;
        h = total / 3600;
        m = (total - h * 3600 - s) / 60;
        time[4] = (byte) s;
        time[5] = (byte) m;
        time[6] = (byte) h;

        // Unlike the other music messages, progress goes out with second argument 0.
        protocol.sendPacket((byte) 61, (byte) 0, time);
        Logger.debug(tag, "notifyTrackProgress = " + ByteUtils.toHexString(time));
    }

    public void notifyListCount(int appCount, int MountedState, int list) {

        // Both counts are two bytes big-endian while list is one byte; e.g. appCount 300 is
        // written 01 2C.
        byte[] bs = new byte[] { 0x12, (byte) (appCount >> 8), (byte) appCount, (byte) (MountedState >> 8), (byte) MountedState, (byte) list };
        protocol.sendPacket((byte) 61, (byte) 1, bs);
        Logger.debug(tag, "notifyListCount = " + ByteUtils.toHexString(bs));
    }

    public void notifyItemInfo(int state, String msg) {
        try {
            byte[] msg_data = msg.getBytes("utf-8");
            // Payload is the state byte plus at most 254 message bytes, so a 300-byte message
            // yields 255 bytes and its tail is dropped. A null msg throws inside the try and is
            // only logged, so nothing is sent.
            byte[] data = new byte[msg_data.length > 254 ? 255 : (msg_data.length + 1)];
            data[0] = (byte) state;
            System.arraycopy(msg_data, 0, data, 1, (data.length - 1));
            protocol.sendPacket((byte) 61, (byte) 1, data);
            Logger.debug(tag, "notifyItemInfo = " + ByteUtils.toHexString(data));
        } catch (Exception e) {
            Logger.error(tag, "发送曲目信息失败", e);
        }
    }

    public void notifyListItems(int applistcount, String appList, int appCount, int appStartIndex) {
        try {
            int BodyLenth = 248;
            byte[] appListbyte = appList.getBytes("utf-8");
            // Seven header bytes plus at most 248 text bytes keep the payload within 255.
            byte[] data = new byte[appListbyte.length > BodyLenth ? BodyLenth + 7 : (appListbyte.length + 7)];
            data[0] = 17;
            data[1] = (byte) (applistcount >> 8);
            data[2] = (byte) applistcount;
            // Byte 3 carries the start index plus one and byte 6 the raw start index; e.g.
            // appStartIndex 4 writes 05 at byte 3 and 04 at byte 6.
            data[3] = (byte) (appStartIndex + 1);
            data[4] = (byte) (appCount >> 8);
            data[5] = (byte) appCount;
            data[6] = (byte) appStartIndex;
            System.arraycopy(appListbyte, 0, data, 7, (data.length - 7));
            protocol.sendPacket((byte) 61, (byte) 1, data);
            Logger.info(tag, "notifyListItems = " + ByteUtils.toHexString(data));
        } catch (Exception e) {
            Logger.error(tag, "发送索引条目失败", e);
        }
    }

    public void notifyItemTitle(String appTitle, int appCount, int appStartIndex) {
        try {
            int bodyLength = 251;
            byte[] appTitleByte = appTitle.getBytes("utf-8");
            // Four header bytes plus at most 251 title bytes cap the payload at 255; the start
            // index here is sent unshifted.
            byte[] data = new byte[appTitleByte.length > bodyLength ? bodyLength + 4 : (appTitleByte.length + 4)];
            data[0] = 0x10;
            data[1] = (byte) (appCount >> 8);
            data[2] = (byte) appCount;
            data[3] = (byte) appStartIndex;
            System.arraycopy(appTitleByte, 0, data, 4, (data.length - 4));
            protocol.sendPacket((byte) 61, (byte) 1, data);
            Logger.debug(tag, "notifyItemTitle = " + ByteUtils.toHexString(data));
        } catch (Exception e) {
            Logger.error(tag, "发送列表标题失败", e);
        }
    }

    public void notifySDStorageState(boolean state) {
        // After the 0x00 marker the boolean becomes 0x01 for true or 0x00 for false.
        byte[] data = new byte[] {0x00, (byte)(state ? 0x01 : 0x00) };
        protocol.sendPacket((byte) 61, (byte) 1, data);
        Logger.debug(tag, "notifySDStorageState = " + ByteUtils.toHexString(data));
    }

    public void notifyRepeatMode(int repeatMode) {
        byte[] data = new byte[] {0x02, (byte)repeatMode };
        protocol.sendPacket((byte) 61, (byte) 1, data);
        Logger.debug(tag, "notifyRepeatmodel = " + ByteUtils.toHexString(data));
    }

    public void notifyItemIndex(int indexOfItem, int flag) {
        // Index and flag are each two bytes big-endian; e.g. index 258 is written 01 02.
        byte[] data = new byte[] { 0x05, (byte) (indexOfItem >> 8), (byte) indexOfItem, (byte) (flag >> 8), (byte) flag };
        protocol.sendPacket((byte) 61, (byte) 1, data);
        Logger.debug(tag, "notifyItemIndex = " + ByteUtils.toHexString(data));
    }

    public void notifyFirstLineDisplayIndex(int result, int index, int appStartIndex) {
        // Same start-index pair as notifyListItems, appStartIndex+1 at byte 3 and the raw value at
        // byte 6, with result and index big-endian between.
        byte[] data = new byte[] { 0x15, (byte) (result >> 8), (byte) result, (byte) (appStartIndex + 1), (byte) (index >> 8), (byte) index, (byte) appStartIndex };
        protocol.sendPacket((byte) 61, (byte) 1, data);
        Logger.debug(tag, "notifyFirstLineDisplayIndex = " + ByteUtils.toHexString(data));
    }

    public void notifyShuffleMode(int playMode) {
        byte[] data = new byte[] {0x03, (byte)playMode};
        protocol.sendPacket((byte) 61, (byte) 1, data);
        Logger.debug(tag, "notifyShuttlemodel = " + ByteUtils.toHexString(data));
    }

    public void notifyListLoadState(int state) {
        byte[] data = new byte[] {0x14, (byte)state};
        protocol.sendPacket((byte) 61, (byte) 1, data);
        Logger.debug(tag, "notifyListLoadState = " + ByteUtils.toHexString(data));
    }
}
