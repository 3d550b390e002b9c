/*
 * Turns raw bytes from the link into events. parseFrames cuts the buffer into Packet objects, and
 * dispatch handles them in buffer order: it drops repeated trace ids, sends an acknowledgement
 * when a frame asks for one, and then picks a per-command parse method that turns the payload into
 * a list of values. Each parse method returns an empty list when the payload has the wrong length
 * or an unknown sub-command. dispatch forwards to the ProtocolManager only when that list has the
 * expected size, and command 46 instead hands its trace id to the ProtocolEngine. The trace id
 * window is the only state kept between calls.
 */
package com.draroren.connectivity.protocol;

import android.util.Log;

import com.draroren.connectivity.protocol.notify.AckHelper;
import com.draroren.connectivity.protocol.notify.BaseHelper;
import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.util.ByteUtils;
import com.draroren.connectivity.util.Logger;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class MessageParser {

	private static final String TAG = MessageParser.class.getSimpleName();
	
	/**
	 * Receives every parsed event; it comes from ProtocolManager.getInstance() at construction,
	 * not from the caller.
	 */
	private ProtocolManager dispatcher;
	/**
	 * Used only to hand over the trace ids of command 46 frames.
	 */
	private ProtocolEngine engine;

	/**
	 * Sliding window of the last 100 trace ids seen for commands other than 46 and 47, oldest
	 * first; dispatch uses it to drop repeats.
	 */
	private List<Integer> recentTraceIds = new ArrayList<Integer>();

	public MessageParser(ProtocolEngine engine) {
		this.dispatcher = ProtocolManager.getInstance();
		this.engine = engine;
	}

	/**
	 * 拆分数据帧：帧头 0x44 0x4C，依次为命令、子命令、traceId(2字节)、长度、数据、校验，帧尾 0x0D 0x0A
	 */
	private List<Packet> parseFrames(byte[] msg) {
		List<Packet> packetList = new ArrayList<Packet>();
		if (msg != null && msg.length > 0) {
			// Stops one byte early so the header check on msg[i + 1] never runs past the end.
			// Inside a frame, i also serves as the cursor, and each field step below moves it
			// forward.
			for (int i = 0; i < msg.length - 1; i++) {
				if (msg[i] == 0x44) {
					int tagIndex = i + 1;
					if (msg[tagIndex] == 0x4c) {
						Packet packet = new Packet(this);
						i = tagIndex + 1;
						if (i < msg.length) {
							packet.cmd = msg[i];
						}
						i++;
						if (i < msg.length) {
							packet.subCmd = msg[i];
						}
						i++;
						if (i + 1 < msg.length) {
							// The trace id is two unsigned bytes, high byte first, so 0x01 0x02
							// gives 258. The prefix ++i leaves i on the low byte, and the i++
							// after it moves to the length byte.
							packet.traceId = ((msg[i] & 0xff) << 8) + (msg[++i] & 0xff);
						}
						i++;
						int msgLen = 0;
						if (i < msg.length) {
							// The length is one unsigned byte, so a payload holds 0 to 255 bytes.
							msgLen = (msg[i] & 0xff);
						}
						i++;
						// If the length byte was the last byte, payload stays null and i has
						// passed the end, so the later checks fail and the packet is never added.
						if (i < msg.length) {
							packet.payload = new byte[msgLen];
							try {
								// Throws when fewer than msgLen bytes remain. The scan then falls
								// back to the header and, after the loop's i++, resumes one byte
								// past the 0x44, so a truncated frame is skipped rather than
								// ending the scan.
								System.arraycopy(msg, i, packet.payload, 0, msgLen);
							} catch (Exception e) {
								i = tagIndex;
								continue;
							}
						}
						i = i + msgLen;
						if (i < msg.length) {
							// The checksum byte is kept on the packet as received.
							packet.checksum = msg[i];
						}
						i++;
						// When the frame runs to the end of the buffer, i stays past the end, the
						// loop ends, and the partial frame is dropped.
						if (i < msg.length - 1) {
							// A frame counts only when it is followed by 0x0D 0x0A, and this i++
							// plus the loop's own i++ put the cursor just past 0x0A. Example: 44
							// 4C A0 01 00 05 06, then six payload bytes, a checksum and 0D 0A,
							// yields cmd -96 (0xA0 as a signed byte), subCmd 1, traceId 5 and a
							// six-byte payload.
							if (msg[i] == 0x0d && msg[i + 1] == 0x0a) {
								i++;
								packetList.add(packet);
								continue;
							}
							// On a bad trailer the scan restarts just after the 0x44, so a frame
							// that begins inside the rejected bytes can still be found.
							i = tagIndex;
						}
					} else {
						i = tagIndex;
					}
				}
			}
		}
		if (packetList.size() > 0) {
			for (int i = 0; i < msg.length; i++) {
			}
		}

		return packetList;
	}

	/**
	 * 解析触摸数据
	 */
	private List<Object> parseTouchEvent(byte[] payload) {
		Log.d(TAG, "parseTouchEvent = " + ByteUtils.toHexString(payload));
		List<Object> list = new ArrayList<Object>();
		// Needs exactly six bytes: X and Y as unsigned 16-bit big-endian values, then the down and
		// long-click flags as signed bytes. For example, 01 2C 00 C8 01 00 gives X 300, Y 200,
		// down 1 and long-click 0.
		if (payload.length == 6) {
			int X = ((payload[0] & 0xFF) << 8) + (payload[1] & 0xFF);
			int Y = ((payload[2] & 0xFF) << 8) + (payload[3] & 0xFF);
			byte isDown = payload[4];
			byte isLongClick = payload[5];
			list.add(X);
			list.add(Y);
			list.add((int) isDown);
			list.add((int) isLongClick);
		} else {
			Log.e(TAG, "parseTouchEvent payLoad length error!");
		}
		return list;
	}

	/**
	 * 解析按键事件数据
	 */
	private List<Object> parseKeyEvent(byte[] payload) {
		Log.d(TAG, "parseKeyEvent = " + ByteUtils.toHexString(payload));
		List<Object> list = new ArrayList<Object>();
		// Key code and event are sign-extended, so bytes 0x80 and above read as negative ints.
		if (payload.length == 2) {
			byte keyCode = payload[0];
			byte keyEvent = payload[1];
			list.add((int) keyCode);
			list.add((int) keyEvent);
		} else {
			Log.e(TAG, "parseKeyEvent payLoad length error!");
		}
		return list;
	}

	/**
	 * 解析GPS数据
	 */
	private String parseGPSData(byte[] payload) {
		Log.d(TAG, "parseGPSData = " + ByteUtils.toHexString(payload));
		// Decodes with the platform default charset; an empty payload yields an empty string,
		// which dispatch does not forward.
		return new String(payload);
	}
	
	/**
	 * 解析同步参数请求
	 * */
	private List<Object> parseSmartPhoneParamRequest(byte[] payload) {
		Log.d(TAG, "parseSmartPhoneParamRequest = " + ByteUtils.toHexString(payload));
		List<Object> list = new ArrayList<Object>();
		if (payload.length == 1) {//参数类型
			list.add((int) payload[0]);
		}else {
			Log.e(TAG, "parseSmartPhoneParamRequest payLoad length error!");
		}
		return list;
	}
	
	/**
	 * 解析同步状态请求
	 * */
	private List<Object> parseSmartPhoneStatusRequest(byte[] payload) {
		Log.d(TAG, "parseSmartPhoneStatusRequest = " + ByteUtils.toHexString(payload));
		List<Object> list = new ArrayList<Object>();
		if (payload.length == 1) {//状态类型
			list.add((int) payload[0]);
		}else {
			Log.e(TAG, "parseSmartPhoneStatusRequest payLoad length error!");
		}
		return list;
	}
	
	/**
	 * 解析停车状态
	 * */
	private List<Object> parseParkState(byte[] payload) {
		Log.d(TAG, "parseParkState = " + ByteUtils.toHexString(payload));
		List<Object> list = new ArrayList<Object>();
		if (payload.length == 1) {//状态类型
			list.add((int) payload[0]);
		}else {
			Log.e(TAG, "parseParkState payLoad length error!");
		}
		return list;
	}
	
	/**
	 * 解析媒体模块的控制指令反馈
	 * */
	private List<Object> parseMusicOperationRequest(byte[] payload) {
		Log.d(TAG, "parseMusicOperationRequest = " + ByteUtils.toHexString(payload));
		List<Object> list = new ArrayList<Object>();
		// payload[0] is the sub-command. dispatch passes it on separately, so the list holds only
		// the values after it.
		if (payload.length != 0) {
			int cmd = payload[0];
			// A two-byte payload yields just its one value, whatever the sub-command.
			if (payload.length == 2) {//收藏|取消收藏,播放|暂停,上一首|下一首
				byte value = payload[1];
				list.add((int) value);
			}
			else if (payload.length == 7) {
				// Sub-commands 3, 4 and 5 share the seven-byte length and differ only in field
				// layout; any other sub-command of that length yields an empty list without
				// logging. Example for 3: 03 00 5A 01 00 F0 02 gives play time 90, state 1, total
				// 240 and position 2.
				if (cmd == 0x03) {//播放进度
					int playTime = ((payload[1] & 0xFF) << 8) + (payload[2] & 0xFF);
					int playState = payload[3];
					int totalTime = ((payload[4] & 0xFF) << 8) + (payload[5] & 0xFF);
					int time_16 = payload[6]; // string距离第一首歌曲顺序位置
					list.add(playTime);
					list.add(playState);
					list.add(totalTime);
					list.add(time_16);
				}else if (cmd == 0x04) {//歌曲请求接口
					int searchMode = ((payload[1] & 0xFF) << 8) + (payload[2] & 0xFF);
					// Only this field goes through ByteUtils.toUnsignedInt; the single-byte fields
					// around it stay signed.
					int reload = ByteUtils.toUnsignedInt(payload[3]);
					int size = ((payload[4] & 0xFF) << 8) + (payload[5] & 0xFF);
					int order = payload[6];
					list.add(searchMode);
					list.add(reload);
					list.add(size);
					list.add(order);
				}else if (cmd == 0x05) {//搜索关键字
					int searchMode = ((payload[1] & 0xFF) << 8) + (payload[2] & 0xFF);
					int size = payload[3]; // 显示个数
					int sort = ((payload[4] & 0xFF) << 8) + (payload[5] & 0xFF);
					int lastPos = payload[6];
					list.add(searchMode);
					list.add(size);
					list.add(sort);
					list.add(lastPos);
				}
			} else {
				Log.e(TAG, "parseMusicOperationRequest payLoad length error!");
			}
		}
		return list;
	}
	
	/**
	 * 解析在线音乐模块的控制指令反馈
	 * */
	private List<Object> parseOnlineMusicOperationRequest(byte[] payload) {
		Log.d(TAG, "parseOnlineMusicOperationRequest = " + ByteUtils.toHexString(payload));
		List<Object> list = new ArrayList<Object>();
		// Same layouts and length rules as parseMusicOperationRequest; only the log text differs.
		if (payload.length != 0) {
			int cmd = payload[0];
			if (payload.length == 2) {//收藏|取消收藏,播放|暂停,上一首|下一首,音量
				byte value = payload[1];
				list.add((int) value);
			}
			else if (payload.length == 7) {//获取收藏列表,获取频道、歌曲列表,搜索关键字
				if (cmd == 0x03) {//播放进度
					int playTime = ((payload[1] & 0xFF) << 8) + (payload[2] & 0xFF);
					int playState = payload[3];
					int totalTime = ((payload[4] & 0xFF) << 8) + (payload[5] & 0xFF);
					int time_16 = payload[6]; // string距离第一首歌曲顺序位置
					list.add(playTime);
					list.add(playState);
					list.add(totalTime);
					list.add(time_16);
				}else if (cmd == 0x04) {//歌曲请求接口
					int searchMode = ((payload[1] & 0xFF) << 8) + (payload[2] & 0xFF);
					int reload = ByteUtils.toUnsignedInt(payload[3]);
					int size = ((payload[4] & 0xFF) << 8) + (payload[5] & 0xFF);
					int order = payload[6];
					list.add(searchMode);
					list.add(reload);
					list.add(size);
					list.add(order);
				}else if (cmd == 0x05) {//搜索关键字
					int searchMode = ((payload[1] & 0xFF) << 8) + (payload[2] & 0xFF);
					int size = payload[3]; // 显示个数
					int sort = ((payload[4] & 0xFF) << 8) + (payload[5] & 0xFF);
					int lastPos = payload[6];
					list.add(searchMode);
					list.add(size);
					list.add(sort);
					list.add(lastPos);
				}
			} else {
				Log.e(TAG, "parseOnlineMusicOperationRequest payLoad length error!");
			}
		}
		return list;
	}
	
	
	/**
	 * 解析应用程序开启指令
	 * */
	private List<Object> parseApplicationRequest(byte[] payload) {
		Log.d(TAG, "parseApplicationRequest = " + ByteUtils.toHexString(payload));
		List<Object> list = new ArrayList<Object>();
		if (payload.length == 1) {//应用程序类型
			// Adds the raw Byte rather than an int, so the value dispatched for command 64 is a
			// boxed Byte.
			list.add(payload[0]);
		} else {
			Log.e(TAG, "parseApplicationRequest payLoad length error!");
		}
		return list;
	}
	
	/**
	 * 解析电台的控制指令反馈
	 * */
	private List<Object> parseRadioFeedback(byte[] payload) {
		Log.d(TAG, "parserRadioFeedback = " + ByteUtils.toHexString(payload));

		List<Object> list = new ArrayList<Object>();

		if (payload.length > 0) {
			// Only sub-command 1 is decoded; any other sub-command gives an empty list with no
			// log.
			if (payload[0] == 0x01) {// sub_command
				if (payload.length == 7) {
					byte playState = payload[1];
					byte fav = payload[2];
					// Frequency is unsigned 16-bit big-endian, so 27 1A gives 10010. Range and
					// freqID are read unsigned, while play state and favourite stay signed.
					int freq = ((payload[3] & 0XFF) << 8) + (payload[4] & 0xFF);
					int range = payload[5] & 0XFF;
					int freqID = payload[6] & 0XFF;

					list.add((int) playState);
					list.add((int) fav);
					list.add(freq);
					list.add(range);
					list.add(freqID);

				} else {
					Log.e(TAG, "parseSyncControlFeedback MESSAGE_SYNC_CTRL_RADIO error, payLoad length = " + payload.length);
				}
			}
		}
		return list;
	}

	/**
	 * 解析新闻的控制指令接收
	 * */
	private List<Object> parseNewsRequest(byte[] payload) {
		Logger.debug(TAG, "parseNewsRequest = " + ByteUtils.toHexString(payload));
		List<Object> list = new ArrayList<Object>();
		if (payload.length > 0) {
			int cmd = payload[0];
			// Each sub-command needs its own length: 0 and 1 need two bytes, while 3, 4 and 5 need
			// seven, with the same layouts as the music requests. A wrong length, or any other
			// sub-command such as 2, returns an empty list with no log.
			if (cmd == 0x00) {//获取新闻类型请求
				if (payload.length == 2) {
					byte ctrl = payload[1];
					list.add((int) ctrl);
				}
			}else if (cmd == 0x01) {//获取新闻列表请求
				if (payload.length == 2) {
					byte newsType = payload[1];
					list.add((int) newsType);
				}
			}else if (cmd == 0x03) {//播放进度
				if (payload.length == 7) {
					int playTime = ((payload[1] & 0xFF) << 8) + (payload[2] & 0xFF);
					int playState = payload[3];
					int totalTime = ((payload[4] & 0xFF) << 8) + (payload[5] & 0xFF);
					int time_16 = payload[6]; // string距离第一首歌曲顺序位置
					list.add(playTime);
					list.add(playState);
					list.add(totalTime);
					list.add(time_16);
				}
			}else if (cmd == 0x04) {//歌曲请求接口
				if (payload.length == 7) {
					int searchMode = ((payload[1] & 0xFF) << 8) + (payload[2] & 0xFF);
					int reload = ByteUtils.toUnsignedInt(payload[3]);
					int size = ((payload[4] & 0xFF) << 8) + (payload[5] & 0xFF);
					int order = payload[6];
					list.add(searchMode);
					list.add(reload);
					list.add(size);
					list.add(order);
				}
			}else if (cmd == 0x05) {//搜索关键字
				if (payload.length == 7) {
					int searchMode = ((payload[1] & 0xFF) << 8) + (payload[2] & 0xFF);
					int size = payload[3]; // 显示个数
					int sort = ((payload[4] & 0xFF) << 8) + (payload[5] & 0xFF);
					int lastPos = payload[6];
					list.add(searchMode);
					list.add(size);
					list.add(sort);
					list.add(lastPos);
				}
			}
		}
		return list;
	}
	
	private List<Object> parseWeatherRequest(byte[] payload) {
		Logger.debug(TAG, "parseWeatherRequest = " + ByteUtils.toHexString(payload));
		List<Object> list = new ArrayList<Object>();
		// Only the second byte is kept; dispatch uses dispatchEvent for this command, so the first
		// byte is not passed on.
		if (payload.length == 2) {//接收到天气信息后要反馈
			list.add((int) payload[1]);
		}
		return list;
	}

	/**
	 * 解析车内信息请求
	 * */
	private List<Object> parseVehicleDataRequest(byte[] payload) {
		Logger.debug(TAG, "parseVehicleDataRequest = " + ByteUtils.toHexString(payload));
		List<Object> list = new ArrayList<Object>();
		if (payload.length > 0) {
			// The whole payload goes through undecoded as one element, so the receiver gets the
			// same array the packet holds.
			list.add(payload);
		}
		return list;
	}
	
	/**
	 * 解析媒体模块的控制指令反馈
	 * */
	private List<Object> parseMediaRemoteControlFeedback(byte[] payload) {
		Log.d(TAG, "parseMediaRemoteControlFeedback = " + ByteUtils.toHexString(payload));
		List<Object> list = new ArrayList<Object>();
		
		if (payload.length > 0) {
			// payload[0] selects the feedback type, and dispatch passes it as a separate argument;
			// unknown types yield an empty list.
			if (payload[0] == 0) { // 音量
				if (payload.length == 3) {
					int curVol = payload[1] & 0xFF;
					int maxVol = payload[2] & 0xFF;
					list.add(curVol);
					list.add(maxVol);
				} else {
					Log.e(TAG, "parseSyncControlFeedback MESSAGE_SYNC_CTRL_VOLUME error, payLoad length = " + payload.length);
				}
			} else if (payload[0] == 1) { // USB状态控制
				if (payload.length == 2) {
					int cmd = payload[1];
					list.add(cmd);
				} else {
					Log.e(TAG, "parseSyncControlFeedback MESSAGE_SYNC_CTRL_USB_STATE error, payLoad length = " + payload.length);
				}
			} else if (payload[0] == 2) { // USB播放状态
				if (payload.length == 2) {
					int cmd = payload[1];
					list.add(cmd);
				} else {
					Log.e(TAG, "parseSyncControlFeedback MESSAGE_SYNC_CTRL_USB_PLAYSTATE error, payLoad length = " + payload.length);
				}
			} else if (payload[0] == 5) { // USB播放模式
				if (payload.length == 2) {
					int cmd = payload[1];
					list.add(cmd);
				} else {
					Log.e(TAG, "parseSyncControlFeedback MESSAGE_SYNC_CTRL_USB_PLAYMODE error, payLoad length = " + payload.length);
				}
			} else if (payload[0] == 6) { // USB当前歌曲的播放进度时间和总时间，单位是秒、分、时
				if (payload.length == 7) {
					int playingSecond = payload[1];
					int playingMinute = payload[2];
					int playingHour = payload[3] & 0xFF;
					int totalSecond = payload[4];
					int totalMinute = payload[5];
					int totalHour = payload[6] & 0xFF;
					// Seconds and minutes are read signed and hours unsigned, and a second or
					// minute field over 60 rejects the frame. Example: 1E 02 01 gives 30 + 2*60 +
					// 1*3600 = 3750 seconds.
					if (playingSecond <= 60 && playingMinute <= 60 && totalSecond <= 60 && totalMinute <= 60) {
						int playingTime = (playingSecond + playingMinute * 60 + playingHour * 3600);
						int totalTime = (totalSecond + totalMinute * 60 + totalHour * 3600);
						list.add(playingTime);
						list.add(totalTime);
					} else {
						Log.e(TAG, "parseSyncControlFeedback MESSAGE_SYNC_CTRL_USB_TRACK_PROGRESS wrong time!");
					}
				} else {
					Log.e(TAG, "parseSyncControlFeedback MESSAGE_SYNC_CTRL_USB_TRACK_PROGRESS error, payLoad length = " + payload.length);
				}
			} else if (payload[0] == 7) { // USB当前曲目序号和曲目总数
				if (payload.length == 5) {
					// Both counts are unsigned 16-bit big-endian, so 00 03 01 F4 gives track 3 of
					// 500.
					int currentIndex = ((payload[1] & 0xFF) << 8) + (payload[2] & 0xFF);
					int totalIndex = ((payload[3] & 0xFF) << 8) + (payload[4] & 0xFF);
					list.add(currentIndex);
					list.add(totalIndex);
				} else {
					Log.e(TAG, "parseSyncControlFeedback MESSAGE_SYNC_CTRL_USB_TRACK_INDEX error, payLoad length = "	+ payload.length);
				}
			} else if (payload[0] == 8 || payload[0] == 9 || payload[0] == 10) {
				if (payload.length < 2) {
					Log.e(TAG, "parseSyncControlFeedback string error, payLoad length = " + payload.length);
					return list;
				}
				Charset charset = Charset.defaultCharset();
				int cmd = payload[0];
				// payload[1] names the text encoding: 0 UTF-8, 1 ISO-8859-1, 2 the charset name
				// unicode, 3 GB2312; any other value keeps the platform default. The text is every
				// byte from index 2 on, so a two-byte payload gives an empty string.
				if (payload[1] == 0x00) {
					charset = Charset.forName("UTF-8");
				} else if (payload[1] == 0x01) {
					charset = Charset.forName("ISO-8859-1");
				} else if (payload[1] == 0x02) {
					charset = Charset.forName("unicode");
				} else if (payload[1] == 0x03) {
					charset = Charset.forName("GB2312");
				}

				String str = new String(payload, 2, payload.length - 2, charset);

				// Unlike the other types, this list starts with the type byte itself, ahead of the
				// text.
				list.add(cmd);
				list.add(str);

				
			}
		}
		return list;
	}
	
	/**
	 * Empties the duplicate window, so trace ids seen before are accepted again.
	 */
	public void clearRecentTraceIds() {
		recentTraceIds.clear();
	}

	public void dispatch(byte[] data) {
		List<Packet> packetList = parseFrames(data);
		if (packetList != null && packetList.size() > 0) {
			for (int i = 0; i < packetList.size(); i++) {
				Packet packet = packetList.get(i);
				byte sub_cmd = packet.subCmd;
				byte cmd = packet.cmd;
				int traceId = packet.traceId;
				// Commands 46 and 47 bypass the duplicate check, so every repeat of them is
				// processed. For the rest, a trace id already in the window is dropped before any
				// acknowledgement is sent.
				if (cmd != 46 && cmd != 47) {
					if (recentTraceIds.contains(traceId)) {
						Logger.debug(TAG, "有重复traceId=" + traceId + "," + "丢弃。");
						continue;
					} else {
						recentTraceIds.add(traceId);
						if (recentTraceIds.size() > 100) {
							// remove(0) uses the int-index overload, so it drops the oldest entry
							// and the window never exceeds 100 ids.
							recentTraceIds.remove(0);
						}
					}
				}
				// Sub-command 1 asks for an acknowledgement, which carries the frame's trace id
				// and command. It is sent before the payload is parsed, so it still goes out when
				// the payload fails to parse.
				if (sub_cmd == 1) {
					BaseHelper helper = HelperFactory.getHelper(HelperType.aCKHelper);
					if (helper != null) {
						((AckHelper) helper).sendAck(traceId, cmd);
					}
				}

				Logger.debug(TAG, "payLoad = " + ByteUtils.toHexString(packet.payload));
				// cmd is a signed byte, so the negative cases are frame bytes 0xA0, 0xA2, 0xA6 and
				// 0xA8. Each case forwards only when its parser produced the expected number of
				// values.
				switch (cmd) {
				case -96:
					List<Object> touchList = parseTouchEvent(packet.payload);
					if (touchList != null && touchList.size() == 4) {
						dispatcher.dispatchEvent((byte) -96, touchList.get(0), touchList.get(1), touchList.get(2), touchList.get(3));
					}
					break;
				case -94:
					List<Object> keyList = parseKeyEvent(packet.payload);
					if (keyList != null && keyList.size() == 2) {
						dispatcher.dispatchEvent((byte) -94, keyList.get(0), keyList.get(1));
					}
					break;
				case -90:
					Logger.info(TAG, "收到 系统控制命令 ");
					// Both bytes are sign-extended to Integer before dispatch.
					if (packet.payload != null && packet.payload.length == 2) {
						byte systemCmd = packet.payload[0];
						byte systemValue = packet.payload[1];
						dispatcher.dispatchEvent((byte) -90, Integer.valueOf(systemCmd), Integer.valueOf(systemValue));
					}
					break;
				case -88:
					Logger.info(TAG, "收到 语音识别控制命令 ");
					// A two-byte payload dispatches and breaks here, and a three-byte payload adds
					// an extra value; any other length dispatches nothing.
					if (packet.payload != null && packet.payload.length == 2) {
						byte voiceCmd = packet.payload[0];
						byte voiceValue = packet.payload[1];
						dispatcher.dispatchEvent((byte) -88, Integer.valueOf(voiceCmd), Integer.valueOf(voiceValue));
						break;
					}
					if (packet.payload != null && packet.payload.length == 3) {
						byte voiceCmd = packet.payload[0];
						byte voiceValue = packet.payload[1];
						byte voiceExtra = packet.payload[2];
						dispatcher.dispatchEvent((byte) -88, Integer.valueOf(voiceCmd), Integer.valueOf(voiceValue), Integer.valueOf(voiceExtra));
					}
					break;
				case 62:
					String data_gps = parseGPSData(packet.payload);
					if (data_gps != null && !(data_gps.isEmpty())) {
						dispatcher.dispatchEvent((byte) 62, data_gps);
					}
					break;
				case 54:
					List<Object> paramList = parseSmartPhoneParamRequest(packet.payload);
					if (paramList != null && paramList.size() > 0) {
						dispatcher.dispatchEvent((byte) 54, paramList.get(0));
					}
					break;
				case 56:
					List<Object> statusList = parseSmartPhoneStatusRequest(packet.payload);
					if (statusList != null && statusList.size() > 0) {
						dispatcher.dispatchEvent((byte) 56, statusList.get(0));
					}
					break;
				case 46:
					// Ignores the payload and only reports the trace id to the engine.
					engine.takeResponse(traceId);
					break;
				case 58:
					List<Object> parkstateList = parseParkState(packet.payload);
					if (parkstateList != null && parkstateList.size() == 1) {
						dispatcher.dispatchEvent((byte) 58, parkstateList.get(0));
					}
					break;
				case 60:// 媒体模块控制反馈指令
	                List<Object> musicCmdList = parseMusicOperationRequest(packet.payload);
	                if (musicCmdList != null && musicCmdList.size() >= 1) {
						// List-style commands pass the sub-command byte payload[0] alongside the
						// list. A non-empty list implies a non-empty payload, so this index is in
						// range.
						dispatcher.dispatchListEvent((byte) 60, packet.payload[0], musicCmdList);
					}
	                break;
				case 72://在线音乐模块控制反馈指令
					List<Object> musicList = parseOnlineMusicOperationRequest(packet.payload);
					if (musicList != null && musicList.size() >= 1) {
						Logger.info(TAG, "收到在线音乐请求控制消息,subCommand = " + packet.payload[0]);
						dispatcher.dispatchListEvent((byte) 72, packet.payload[0], musicList);
					}
					break;
				case 64:
					List<Object> applicationList = parseApplicationRequest(packet.payload);
					if (applicationList != null && applicationList.size() == 1) {
						dispatcher.dispatchEvent((byte) 64, applicationList.get(0));
					}
					break;
				case 50://电台模块控制反馈指令
	                List<Object> radioList = parseRadioFeedback(packet.payload);
	                // Needs all five radio values, which only a seven-byte sub-command 1 payload
	                // yields.
	                if (radioList != null && radioList.size() == 5) {
	                	dispatcher.dispatchEvent((byte) 50, radioList.get(0), radioList.get(1), radioList.get(2), radioList.get(3), radioList.get(4));
					}
					break;
				case 66:// 新闻模块控制指令
	                List<Object> newsList = parseNewsRequest(packet.payload);
	                if (newsList != null && newsList.size() > 0) {
	                	dispatcher.dispatchListEvent((byte) 66, packet.payload[0], newsList);
					}
					break;
				case 68://天气模块控制反馈指令
	                List<Object> weatherList = parseWeatherRequest(packet.payload);
	                if (weatherList != null && weatherList.size() > 0) {
	                	dispatcher.dispatchEvent((byte) 68, weatherList.get(0));
					}
					break;
				case 70:// 车内信息推送请求
	                List<Object> vehicleList = parseVehicleDataRequest(packet.payload);
	                if (vehicleList != null && vehicleList.size() > 0) {
	                	dispatcher.dispatchEvent((byte) 70, vehicleList.get(0));
					}
					break;
				case 52:
					List<Object> remoteControlList = parseMediaRemoteControlFeedback(packet.payload);
					if (remoteControlList != null && remoteControlList.size() > 0) {
						byte remType = packet.payload[0];
						dispatcher.dispatchListEvent((byte) 52, remType, remoteControlList);
					}
					break;
				// Command 47 and any unlisted command end here, after the duplicate check and
				// acknowledgement.
				default:
					break;
				}
			}
		}
	}
}
