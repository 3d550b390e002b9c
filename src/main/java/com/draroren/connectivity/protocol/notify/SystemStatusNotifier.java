/*
 * Reports phone and app status under command 0x39 through the constructor's PacketSender. The
 * first payload byte chooses which status follows: 0x00 orientation, 0x01 control channel, 0x02
 * window, 0x04–0x07 connection and display flags, and 0x09 lock. notifyFixTime instead takes its
 * first byte from the caller. Enum arguments are mapped to small codes with == chains, so a null
 * or unlisted constant yields 0 instead of throwing. Integer statuses are sent as their low byte
 * only.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.protocol.PacketSender;
import com.draroren.connectivity.proxy.enums.AppWindowStatus;
import com.draroren.connectivity.proxy.enums.LockStatus;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

/**
 * 系统状态
 */
public class SystemStatusNotifier extends BaseHelper {
    private static String tag = SystemStatusNotifier.class.getSimpleName();

    public SystemStatusNotifier(PacketSender protocol) {
        super(protocol);
    }

    /**
     * 通知控制通道状态
     *
     * @param value
     */
    public void notifyControlChannel(byte value) {
        byte[] data = new byte[]{0x01, value};
        protocol.sendPacket((byte) 0x39, (byte) 0x01, data);
        Logger.debug(tag, "notifyControlChannel"
                + " = " + ByteUtils.toHexString(data));
    }

    /**
     * 通知自动校时
     *
     * @param tag         日期或者时间
     * @param timeseconds sum of seconds
     */
    public void notifyFixTime(byte tag, long timeseconds) {
        // The byte parameter tag hides the static tag field, which is why the log call below names
        // SystemStatusNotifier.tag. The low 32 bits of timeseconds go out big-endian, so
        // 0x12345678 becomes 12 34 56 78, and any higher bits are dropped.
        byte[] data = new byte[]{tag,
                (byte) (timeseconds >> 24),
                (byte) (timeseconds >> 16),
                (byte) (timeseconds >> 8),
                (byte) timeseconds
        };
        protocol.sendPacket((byte) 0x39, (byte) 0x01, data);
        Logger.debug(SystemStatusNotifier.tag, "notifyFixTime"
                + " = " + ByteUtils.toHexString(data));
    }

    /**
     * 通通知屏幕方向
     *
     * @param value
     */
    public void notifyScreenOrientation(int value) {
        // Orientation uses selector 0x00; value is truncated to one byte.
        byte[] data = new byte[]{0x00, (byte) value};
        protocol.sendPacket((byte) 0x39, (byte) 0x01, data);
        Logger.debug(tag, "notifyScreenOrientation"
                + " = " + ByteUtils.toHexString(data));

    }

    /**
     * 通知app窗口状态
     *
     * @param value
     */
    public void notifyAppWindowStatus(AppWindowStatus value) {
        // ForeGround, null and any other value send 0; only BackGround sends 1.
        int status = value == AppWindowStatus.ForeGround ? 0 : value == AppWindowStatus.BackGround ? 1 : 0;
        byte[] data = new byte[]{0x02, (byte) status};
        protocol.sendPacket((byte) 0x39, (byte) 0x01, data);
        Logger.debug(tag, "notifyAppWindowStatus"
                + " = " + ByteUtils.toHexString(data));

    }

    /**
     * 通知锁屏状态
     *
     * @param value
     */
    public void notifyScreenLockStatus(LockStatus value) {
        // NoLock sends 0, LockNoEnc 1 and LockEnc 2; null or any other constant also sends 0, the
        // same as NoLock.
        int status = value == LockStatus.NoLock ? 0 : value == LockStatus.LockNoEnc ? 1 : value == LockStatus.LockEnc ? 2 : 0;
        byte[] data = new byte[]{0x09, (byte) status};
        protocol.sendPacket((byte) 0x39, (byte) 0x01, data);
        Logger.info(tag, "notifyScreenLockStatus" + " = " + ByteUtils.toHexString(data));
    }

    /**
     * HDMI 连接状态
     * 参数1(status):
     * 0.没连接
     * 1.已连接
     *
     * @param status
     */
    public void notifyHdmiConnection(int status) {
        // Like the other int statuses below, values other than the documented 0 and 1 are passed
        // through unchecked as their low byte.
        byte[] data = new byte[]{0x04, (byte) status};
        protocol.sendPacket((byte) 0x39, (byte) 0x01, data);
        Logger.debug(tag, "notifyHDMIConnection"
                + " = " + ByteUtils.toHexString(data));
    }


    /**
     * App 可依赖状态
     * 参数1(status):
     * 0.不可依赖
     * 1.可依赖
     *
     * @param status
     */
    public void notifyAppDependable(int status) {
        byte[] data = new byte[]{0x05, (byte) status};
        protocol.sendPacket((byte) 0x39, (byte) 0x01, data);
        Logger.debug(tag, "notifyAppDependable"
                + " = " + ByteUtils.toHexString(data));
    }

    /**
     * Car Mode 是否在前台
     * 参数1(status):
     * 0.不在前台
     * 1.在前台
     *
     * @param status
     */

    public void notifyCarModeForeground(int status) {
        byte[] data = new byte[]{0x06, (byte) status};
        protocol.sendPacket((byte) 0x39, (byte) 0x01, data);
        Logger.debug(tag, "notifyCarModeForeground"
                + " = " + ByteUtils.toHexString(data));
    }


    /**
     * Smart Phone 是否处于Native Screen 状态
     * 参数1(status):
     * 0.Native
     * 1.Screen
     *
     * @param status
     */

    public void notifyScreenOnOff(int status) {
        byte[] data = new byte[]{0x07, (byte) status};
        protocol.sendPacket((byte) 0x39, (byte) 0x01, data);
        Logger.debug(tag, "notifyScreenOnOff"
                + " = " + ByteUtils.toHexString(data));
    }

}
