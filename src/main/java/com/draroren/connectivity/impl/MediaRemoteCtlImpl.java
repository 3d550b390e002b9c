/*
 * Turns a MediaRemoteCtlKey into a numeric key code and forwards it to the media control helper
 * from HelperFactory. The helper is fetched again on every call, and nothing is stored between
 * calls.
 */
package com.draroren.connectivity.impl;

import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.MediaCtlHelper;
import com.draroren.connectivity.proxy.IMediaRemoteCtlProxy;
import com.draroren.connectivity.proxy.enums.MediaRemoteCtlKey;

public class MediaRemoteCtlImpl implements IMediaRemoteCtlProxy {

	@Override
	public void onRemoteCtrl(MediaRemoteCtlKey mediaRemoteCtlKey) {
		
		MediaCtlHelper helper = (MediaCtlHelper) HelperFactory
				.getHelper(HelperType.mediaCtlHelper);
		
		// Left at 0 for any key not listed, including null; no listed key uses 0, so 0 reaches the
		// helper only in that case.
		int code=0;
		
		if(mediaRemoteCtlKey==MediaRemoteCtlKey.SRC){
			code=1;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.CD){
			code=2;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.USB){
			code=3;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.AUX){
			code=4;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.VOLPlus){
			code=5;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.VOLMinus){
			code=6;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.Mute){
			code=7;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.PowerOff){
			code=8;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.EJECT){
			code=9;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.PlayPause){
			// Codes jump here from 9 to 0x10 (16): the keys from PlayPause onward use 0x10 to
			// 0x1A, so 10 to 15 are never sent.
			code=0x10;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.NEXT){
			code=0x11;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.PREV){
			code=0x12;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.FORWARD){
			code=0x13;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.BACKWARD){
			code=0x14;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.STOP4FFFB){
			code=0x15;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.SHUFFLE){
			code=0x16;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.RPT){
			code=0x17;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.SELECTED){
			code=0x18;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.SELECTUp){
			code=0x19;
		}else if(mediaRemoteCtlKey==MediaRemoteCtlKey.SELECTDn){
			code=0x1A;
		}
		
		// The int code goes to the helper as is; the branch chain above is the only place where a
		// key becomes a number.
		helper.notifyMediaRemoteCtl(code);

	}

}
