/*
 * Builds news payloads with the same marker-byte scheme as the music helper, many with identical
 * layouts, but sends every one with sendPacket and arguments 67 and 1. Integers go big-endian,
 * title and item strings are UTF-8 and cut so the payload stays within 255 bytes, and encoding
 * failures are logged rather than thrown. notifyNetWorkState translates the NetWorkState value
 * into a single code byte.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.proxy.enums.NetWorkState;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

public class NewsHelper extends BaseHelper {
    private static String tag = NewsHelper.class.getSimpleName();

    public NewsHelper(PacketSender protocol) {
        super(protocol);
    }

    public void notifyListClear() {
    	// Sends only the 0x13 marker; no list data follows.
    	byte[] data = new byte[] { 0x13 };
        protocol.sendPacket((byte) 67, (byte) 1, data);
        Logger.debug(tag, "notifyListClear = " + ByteUtils.toHexString(data));
    }

    public void notifyTTSPlayState(int playTTS) {
    	byte[] data = new byte[] { 0x00, (byte) playTTS };
        protocol.sendPacket((byte) 67, (byte) 1, data);
        Logger.debug(tag, "notifyTTSPlayState = " + ByteUtils.toHexString(data));
    }

    public void notifyItemIndex(int indexOfItem, int flag) {
        // Uses marker 0x01, not the 0x05 that MusicHelper uses for the same layout; index and flag
        // are each two bytes big-endian.
        byte[] data = new byte[] { 0x01,
        		(byte) (indexOfItem >> 8), 
        		(byte) indexOfItem, 
        		(byte) (flag >> 8),
        		(byte) flag 
        };
        protocol.sendPacket((byte) 67, (byte) 1, data);
        Logger.debug(tag, "notifyItemIndex = " + ByteUtils.toHexString(data));
    }

    public void notifyListCount(int appCount, int MountedState, int list) {
    	// Two big-endian counts and a one-byte list value; e.g. appCount 300 is written 01 2C.
    	byte[] data = new byte[] { 0x12, 
    			(byte) (appCount >> 8), 
    			(byte) appCount, 
    			(byte) (MountedState >> 8),
    			(byte) MountedState, 
    			(byte) list 
    	};
        protocol.sendPacket((byte) 67, (byte) 1, data);
        Logger.debug(tag, "notifyListCount = " + ByteUtils.toHexString(data));
    }

    public void notifyListItem(int appmount, String app, int flag, int appStartIndex) {
        try {
            int BodyLenth = 248;
            byte[] appListbyte = app.getBytes("utf-8");
            // Seven header bytes plus at most 248 item bytes; e.g. a 10-byte item gives a 17-byte
            // payload. A null app throws inside the try and is only logged.
            byte[] data = new byte[appListbyte.length > BodyLenth ? BodyLenth + 7 : (appListbyte.length + 7)];
            data[0] = 17;
            data[1] = (byte) (appmount >> 8);
            data[2] = (byte) appmount;
            // Byte 3 is appStartIndex+1 and byte 6 the raw appStartIndex.
            data[3] = (byte) (appStartIndex + 1);
            data[4] = (byte) (flag >> 8);
            data[5] = (byte) flag;
            data[6] = (byte) appStartIndex;
            System.arraycopy(appListbyte, 0, data, 7, data.length - 7);
            protocol.sendPacket((byte) 67, (byte) 1, data);
            Logger.debug(tag, "notifyListItem = " + ByteUtils.toHexString(data));
        } catch (Exception e) {
            Logger.error(tag, "通知新闻索引条目失败", e);
        }
    }
    
    public void notifyNetWorkState(NetWorkState state) {

        byte[] data = new byte[2];
        data[0] = 0x20;
        // Starts at 0x00, so a null state, or any value the chain does not match, sends the same
        // code as Normal.
        byte errorCode = 0;
        if (state == NetWorkState.Normal) {
            errorCode = 0x00;

        } else if (state == NetWorkState.UnUsual) {
            errorCode = 0x01;

        } else if (state == NetWorkState.Loadding) {
            errorCode = 0x02;
        } else if (state == NetWorkState.Other) {
            errorCode = 0x10;
        } else if (state == NetWorkState.NetOffline) {
            errorCode = 0x11;
        }  else if (state == NetWorkState.PeerSrvError) {
            errorCode = 0x12;
        }  else if (state == NetWorkState.NetWrong) {
            errorCode = 0x13;
        } else if (state == NetWorkState.NetCacheFileDamage) {
            errorCode = 0x20;
        } else if (state == NetWorkState.URLInvalid) {
            errorCode = 0x21;
        }
        data[1] = (byte) errorCode;
        protocol.sendPacket((byte) 67, (byte) 1, data);
        Logger.debug(tag, "notifyNetWorkState = " + ByteUtils.toHexString(data));
    }

    public void notifyNewsTitle(String appTitle) {
    	
    	// Null or empty titles return before encoding, so nothing is sent or logged.
    	if (appTitle == null || appTitle.length() == 0) {
    		return;
    	}
        try {
            int bodyLength = 254;
            byte[] appTitleByte = appTitle.getBytes("utf-8");
            // Marker plus at most 254 title bytes keeps the payload within 255.
            byte[] data = new byte[appTitleByte.length > bodyLength ? bodyLength + 1 : (appTitleByte.length + 1)];
            data[0] = 0x02;
            System.arraycopy(appTitleByte, 0, data, 1, (data.length - 1));
            protocol.sendPacket((byte) 67, (byte) 1, data);
            Logger.debug(tag, "notifyNewsTitle = " + ByteUtils.toHexString(data));
        } catch (Exception e) {
            Logger.error(tag, "通知新闻标题", e);
        }
    }

    public void notifyListTitle(String appTitle, int appCount, int appStartIndex) {
    	
    	if (appTitle == null || appTitle.length() == 0) {
    		return;
    	}
        try {
            int bodyLength = 251;
            byte[] appTitleByte = appTitle.getBytes("utf-8");
            // Four header bytes plus at most 251 title bytes; unlike notifyListItem the start
            // index is sent unshifted.
            byte[] data = new byte[appTitleByte.length > bodyLength ? bodyLength + 4 : (appTitleByte.length + 4)];
            data[0] = 0x10;
            data[1] = (byte) (appCount >> 8);
            data[2] = (byte) appCount;
            data[3] = (byte) appStartIndex;
            System.arraycopy(appTitleByte, 0, data, 4, (data.length - 4));
            protocol.sendPacket((byte) 67, (byte) 1, data);
            Logger.debug(tag, "notifyListTitle = " + ByteUtils.toHexString(data));
        } catch (Exception e) {
            Logger.error(tag, "通知新闻列表标题", e);
        }
    }

    public void notifyListLoadState(int result) {
    	 // Marker 0x14 then only the low byte of the result.
    	 byte[] data = new byte[] { 0x14, (byte) result };
         protocol.sendPacket((byte) 67, (byte) 1, data);
         Logger.debug(tag, "notifyListLoadState = " + ByteUtils.toHexString(data));
    }

    public void notifyFirstLineDisplayIndex(int result, int index, int appStartIndex) {
        // Byte 3 is appStartIndex+1 and byte 6 the raw value, with result and index two bytes
        // big-endian between; e.g. result 1, index 20, start 3 gives 15 00 01 04 00 14 03.
        byte[] data = new byte[] { 0x15, 
        		(byte) (result >> 8), 
        		(byte) result,
        		(byte) (appStartIndex + 1), 
        		(byte) (index >> 8), 
        		(byte) index,
        		(byte) appStartIndex 
        };
        protocol.sendPacket((byte) 67, (byte) 1, data);
        Logger.debug(tag, "notifyFirstLineDisplayIndex = " + ByteUtils.toHexString(data));
    }
}
