/*
 * Packs weather reports into fixed headers followed by a UTF-8 note and sends them under command
 * 0x45 through the constructor's PacketSender. Selector 0x00 marks a realtime report and 0x01 or
 * 0x02 a forecast, depending on daytype. Selector 0x20 reports network state using the same code
 * table as the music list. The note is appended in full with no length cap, and encoding failures,
 * including a null note, are logged rather than thrown.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.proxy.enums.NetWorkState;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

/**
 * 天气
 */

public class WeatherNotifier extends BaseHelper {

    private static String tag = WeatherNotifier.class.getSimpleName();

    public WeatherNotifier(PacketSender protocol) {
        super(protocol);
    }

    /**
     * 发送实况天气数据
     *
     * @param cityid      城市代码
     * @param partner     日夜信息
     * @param weatherType 天气类型
     * @param envTemper   环境温度
     * @param envHum      环境湿度
     * @param regTime     时间
     * @param envNote     环境描述
     */
    public void notifyRealtimeWeather(int cityid, byte partner, int weatherType, int envTemper,
                                      int envHum, long regTime, String envNote) {
        try {
            byte[] rltWea;
            // The header is 10 bytes, so a 6-byte note gives a 16-byte payload with the text
            // starting at index 10.
            final int len = 10;
            byte[] tem = envNote.getBytes("utf-8");
            rltWea = new byte[tem.length + len];
            rltWea[0] = 0x00;
            // cityid and the numeric readings keep only their low 8 bits, so negative temperatures
            // go out as two's complement; for example, -5 becomes 0xFB.
            rltWea[1] = (byte) cityid;
            rltWea[2] = partner;
            rltWea[3] = (byte) weatherType;
            rltWea[4] = (byte) envTemper;
            rltWea[5] = (byte) envHum;
            // regTime goes out as its low 32 bits, big-endian.
            rltWea[6] = (byte) (regTime >> 24);
            rltWea[7] = (byte) (regTime >> 16);
            rltWea[8] = (byte) (regTime >> 8);
            rltWea[9] = (byte) regTime;
            System.arraycopy(tem, 0, rltWea, len, tem.length);
            protocol.sendPacket((byte) 0x45, (byte) 0x01, rltWea);
            Logger.debug(tag, "notifyRealtime"
                    + " = " + ByteUtils.toHexString(rltWea));
        } catch (Exception e) {
            Logger.error(tag, "发送实况天气失败", e);
        }
    }

    /**
     * 发送预报天气数据
     *
     * @param cityid      城市代码
     * @param daytype     日期类型
     * @param weatherType 天气类型
     * @param todTpLow    最低温度
     * @param todTpHigh   最高温度
     * @param envHumLow   环境湿度
     * @param windPower   风力
     * @param airQuality  空气质量
     * @param pm2_5       PM2.5指数
     * @param uvIdx       UV指数
     * @param regTime     时间
     * @param envNote     环境描述
     */
    public void notifyWeather(int cityid, int daytype, int weatherType,
                              int todTpLow, int todTpHigh, int envHumLow,
                              int windPower, int airQuality, int pm2_5,
                              int uvIdx, long regTime, String envNote) {
        try {
            byte[] bytes;
            // The 15-byte header holds the selector, city, day type, eight readings and then a
            // 4-byte big-endian time.
            final int len = 15;
            byte[] tem = envNote.getBytes("utf-8");
            bytes = new byte[tem.length + len];
            // daytype 0 selects 0x01 and every other daytype selects 0x02; the raw daytype byte is
            // still sent at index 2.
            bytes[0] = (byte) (daytype == 0 ? 0x01 : 0x02);
            bytes[1] = (byte) cityid;
            bytes[2] = (byte) daytype;
            bytes[3] = (byte) weatherType;
            bytes[4] = (byte) todTpLow;
            bytes[5] = (byte) todTpHigh;
            bytes[6] = (byte) envHumLow;
            bytes[7] = (byte) windPower;
            bytes[8] = (byte) airQuality;
            bytes[9] = (byte) pm2_5;
            bytes[10] = (byte) uvIdx;
            bytes[11] = (byte) (regTime >> 24);
            bytes[12] = (byte) (regTime >> 16);
            bytes[13] = (byte) (regTime >> 8);
            bytes[14] = (byte) regTime;
            // Copies the whole encoded note, so the payload length is 15 plus the note's byte
            // count.
            System.arraycopy(tem, 0, bytes, len, tem.length);
            protocol.sendPacket((byte) 0x45, (byte) 0x01, bytes);
            Logger.debug(tag, "notifyWeather"
                    + " = " + ByteUtils.toHexString(bytes));
        } catch (Exception e) {
            Logger.error(tag, "发送天气失败", e);
        }
    }

    /**
     * 通知任意播放状态
     *
     * @param value
     */
    public void notifyNetWorkState(NetWorkState value) {
        byte[] data = new byte[2];
        data[0] = 0x20;
        // A null or unlisted state ends with data[1] = 0, which the receiver cannot tell apart
        // from Normal.
        if (value != NetWorkState.Normal) {
            if (value == NetWorkState.UnUsual) {
                data[1] = 0x01;
            } else if (value == NetWorkState.Loadding) {
                data[1] = 0x02;
            } else if (value == NetWorkState.Other) {
                data[1] = 0x10;
            } else if (value == NetWorkState.NetOffline) {
                data[1] = 0x11;
            } else if (value == NetWorkState.PeerSrvError) {
                data[1] = 0x12;
            } else if (value == NetWorkState.NetWrong) {
                data[1] = 0x13;
            } else if (value == NetWorkState.NetCacheFileDamage) {
                data[1] = 0x20;
            } else if (value == NetWorkState.URLInvalid) {
                data[1] = 0x21;
            }
        } else {
            data[1] = 0x00;
        }

        protocol.sendPacket((byte) 0x45, (byte) 0x01, data);
        Logger.debug(tag, "notifyNetWorkState = "
                + ByteUtils.toHexString(data));

    }

}
