/*
 * Encodes music-list and playback events as byte payloads and sends them under command 0x49
 * through the PacketSender given to the constructor. The first payload byte selects the event:
 * 0x01–0x05 for playback, 0x10–0x15 for the list tree, and 0x20 for network state. Any field that
 * spans two bytes is packed big-endian. Track progress is the only message sent with 0x00 as the
 * second sendPacket argument; every other method passes 0x01. Methods that embed text encode it as
 * UTF-8 and cap it so the whole payload stays at 255 bytes or less, and they log rather than throw
 * when encoding fails.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.proxy.enums.NetWorkState;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

/**
 * 列表音乐
 */

public class MusicListNotifier extends BaseHelper {
    private static String tag = MusicListNotifier.class.getSimpleName();

    public MusicListNotifier(PacketSender protocol) {
        super(protocol);
    }

    /**
     * 通知清空列表
     */
    public void notifyListClear(){
        // List clear carries only its selector byte, with no arguments.
        byte[] data = new byte[]{0x13};
        protocol.sendPacket((byte) 0x49, (byte)0x01,data);
        Logger.debug(tag, "notifyListClear"
                + " = " + ByteUtils.toHexString(data));
    }

    /**
     * 通知播放状态
     * @param value
     */
    public void notifyPlayState(int value){
        // Play state, repeat mode and shuffle mode each send a selector plus the low 8 bits of
        // value, so 256 arrives as 0.
        byte[] data = new byte[]{1,(byte) value};
        protocol.sendPacket((byte) 0x49, (byte)0x01,data);
        Logger.debug(tag, "notifyPlayState"
                + " = " + ByteUtils.toHexString(data));
    }

    /**
     * 通知循环模式
     * @param value
     */
    public void notifyRepeatMode(int value){
        byte[] data = new byte[]{2,(byte) value};
        protocol.sendPacket((byte) 0x49, (byte)0x01,data);
        Logger.debug(tag, "notifyRepeatmodel"
                + " = " + ByteUtils.toHexString(data));
    }

    /**
     * 随机模式
     * @param value
     */
    public void notifyShuttleMode(int value){
        byte[] data = new byte[]{3,(byte) value};
        protocol.sendPacket((byte) 0x49, (byte)0x01,data);
        Logger.debug(tag, "notifyShuttlemodel"
                + " = " + ByteUtils.toHexString(data));
    }

    /**
     * 播放进度（秒、分、时）
     * @param currentSec
     * @param totalSec
     */
    public void notifyTrackProgress(int currentSec,int totalSec){
        byte[] data = new byte[7];
        data[0] = 0x04;
        // Splits seconds into seconds, minutes and hours. For 3725 this gives 3725 % 60 = 5
        // seconds, (3725 - 3600 - 5) / 60 = 2 minutes and 1 hour, i.e. 1:02:05. The total duration
        // uses the same arithmetic for bytes 4–6.
        data[1] = (byte) (currentSec%60);
        data[2] = (byte) ((currentSec-(currentSec/3600)*3600-data[1])/60);
        data[3] = (byte) (currentSec/3600);
        data[4] = (byte) (totalSec%60);
        data[5] = (byte) ((totalSec-(totalSec/3600)*3600-data[4])/60);
        data[6] = (byte) (totalSec/3600);
        protocol.sendPacket((byte) 0x49, (byte)0x00,data);
        Logger.debug(tag, "notifyTrackProgress"
                + " = " + ByteUtils.toHexString(data));
    }

    /**
     * 播放模式，播放当前item index
     * @param itemIndex
     * @param timing
     */
    public void notifyItemIndex(int itemIndex,int timing){
        // Both fields go out as 16-bit big-endian, so itemIndex 300 becomes 0x01 0x2C; any bits
        // above 16 are dropped.
        byte[] data = new byte[]{0x05,
                (byte) (itemIndex>>8),
                (byte) itemIndex,
                (byte) (timing>>8),
                (byte) timing
        };
        protocol.sendPacket((byte) 0x49,(byte) 0x01,data);
        Logger.debug(tag, "notifyItemIndex"
                + " = " + ByteUtils.toHexString(data));
    }

    /**
     * 通知列表总数
     * @param itemCount
     * @param itemIndex 当前tree 层级节点ID
     * @param itemLevel 当前tree 层级
     */
    public void notifyListCount(int itemCount,int itemIndex,int itemLevel){
        // Count and parent index are 16-bit big-endian; itemLevel keeps only its low byte.
        byte[] data = new byte[]{0x12,
                (byte) (itemCount >> 8),
                (byte) itemCount,
                (byte) (itemIndex>>8),
                (byte) itemIndex,
                (byte) itemLevel
        };
        protocol.sendPacket((byte) 0x49, (byte)0x01, data);
        Logger.debug(tag, "notifyListCount" + " = " + ByteUtils.toHexString(data));
    }

    /**
     * 通知曲目信息
     * @param type 信息类型
     * @param value 信息内容
     */
    public void notifyItemInfo(int type, String value){
        try {
            // A null value throws here and is caught below, so nothing is sent; the catch also
            // covers the checked encoding exception.
            byte[] info = value.getBytes("utf-8");
            // Caps the text at 254 bytes so that, with the type byte, the payload is at most 255.
            // The cut is by byte count, so a 300-byte string loses its last 46 bytes.
            int len = info.length > 0xfe ? 0xfe : info.length;
            byte[] data = new byte[len+1];
            data[0] = (byte) type;
            System.arraycopy(info, 0, data, 1, data.length - 1);
            protocol.sendPacket((byte) 0x49, (byte)0x01, data);
            Logger.debug(tag, "notifyItemInfo"
                    + " = " + ByteUtils.toHexString(data));
        } catch (Exception e) {
            Logger.error(tag, "发送曲目信息失败",e);
        }
    }

    /**
     * 通知任意播放状态
     * @param value
     */

    public void notifyNetWorkState(NetWorkState value){
        byte[] data = new byte[2];
        data[0] = 0x20;
        // A null or unlisted state fails every == comparison and leaves data[1] at its default 0,
        // the same byte as Normal; == never dereferences value, so null does not throw.
        if (value != NetWorkState.Normal){
            if (value == NetWorkState.UnUsual){
                data[1] = 0x01;
            }else if (value == NetWorkState.Loadding){
                data[1] = 0x02;
            }else if (value == NetWorkState.Other){
                data[1] = 0x10;
            }else if (value == NetWorkState.NetOffline){
                data[1] = 0x11;
            }else if (value == NetWorkState.PeerSrvError){
                data[1] = 0x12;
            }else if (value == NetWorkState.NetWrong){
                data[1] = 0x13;
            }else if (value == NetWorkState.NetCacheFileDamage){
                data[1] = 0x20;
            }else if (value == NetWorkState.URLInvalid){
                data[1] = 0x21;
            }
        }else {
            data[1] = 0x00;
        }

        protocol.sendPacket((byte) 0x49,(byte) 0x01,data);
        Logger.debug(tag, "notifyNetWorkState = "
                + ByteUtils.toHexString(data));

    }

    /**
     * 通知列表标题（tree）
     * @param value 标题
     * @param itemIndex 当前item ID
     * @param itemLevel 当前tree 层级
     */
    public void notifyItemTitle(String value,int itemIndex,int itemLevel){
        try {
            byte[] data;
            byte[] tit = value.getBytes("utf-8");
            // 0xfb = 251 text bytes plus the 4-byte header keeps the payload at 255 bytes or less.
            int len = tit.length > 0xfb ? 0xfb : tit.length;
            data = new byte[len+4];
            data[0] = 0x10;
            data[1] = (byte) (itemIndex >> 8);
            data[2] = (byte) itemIndex;
            data[3] = (byte) itemLevel;
            System.arraycopy(tit, 0, data, 4, data.length - 4);
            protocol.sendPacket((byte) 0x49, (byte)0x01, data);
            Logger.debug(tag, "notifyItemTitle"
                    + " = " + ByteUtils.toHexString(data));
        } catch (Exception e) {
            Logger.error(tag, "发送列表标题失败",e);
        }
    }

    /**
     * 通知索引条目
     * @param item index 当前item ID
     * @param value 条目名称
     * @param itemIndex 当前tree 层级节点ID
     * @param itemLevel 当前tree 层级
     */
    public void notifyListItems(int item, String value,int itemIndex,int itemLevel){
        try {
            byte[] tem;
            System.out.println("index="+item+",content="+value+",parentId="+itemIndex+",parentlevel="+itemLevel);
            byte[] items = value.getBytes("utf-8");
            // 0xf8 = 248 text bytes plus the 7-byte header caps the payload at 255 bytes.
            int len = items.length > 0xf8 ? 0xf8 : items.length;
            tem = new byte[len+7];
            tem[0] = 0x11;
            tem[1] = (byte) (item >> 8);
            tem[2] = (byte) item;
            // Bytes 1–3 describe the item itself, one level below its parent; bytes 4–6 give the
            // parent node and its level. For parent level 2, the item is tagged level 3.
            tem[3] = (byte) (itemLevel+1);
            tem[4] = (byte) (itemIndex >> 8);
            tem[5] = (byte) itemIndex;
            tem[6] = (byte) itemLevel;
            System.arraycopy(items, 0, tem, 7, tem.length - 7);
            protocol.sendPacket((byte) 0x49, (byte)0x01, tem);
            Logger.debug(tag, "notifyListItems"
                    + " = " + ByteUtils.toHexString(tem));
        } catch (Exception e){
            Logger.error(tag, "发送索引条目失败",e);
        }
    }
    /**
     FUNCTION: 通知列表状态有效性
     */
    public void notifyListLoadState(int state){
            // As with the other int fields, only the low 8 bits of state are sent.
            byte[] data = new byte[]{0x14,(byte)state};
        protocol.sendPacket((byte) 0x49,(byte) 0x01,data);
        Logger.debug(tag, "notifyListLoadState = "
                + ByteUtils.toHexString(data));
    }

    /**
      FUNCTION: 获取焦点列表索引
     PARAM   : APro[1].APro[0~1]: 一级列表索引
     : APro[1].APro[2]: Tree level
     : APro[2].APro[0~1]: parent 一级索引
     : APro[2].APro[2]: parent treelevel
     */
    public void notifyFirstLineDisplayIndex(int item,int itemIndex,int itemLevel){
        // Uses the same item/parent layout as notifyListItems, with 0x15 as the selector and no
        // text.
        byte[] data = new byte[]{0x15,
                (byte) (item >> 8),
                (byte) item,
                (byte) (itemLevel+1),
                (byte) (itemIndex >> 8),
                (byte) itemIndex,
                (byte) itemLevel
        };
        protocol.sendPacket((byte) 0x49,(byte) 0x01,data);
        Logger.debug(tag, "notifyFirstLineDisplayIndex = "
                + ByteUtils.toHexString(data));

    }
}
