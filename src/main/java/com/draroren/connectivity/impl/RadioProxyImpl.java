/*
 * Forwards radio band selection and key events to the RadioNotifier obtained from HelperFactory,
 * and skips the call when no notifier is returned. Keys and actions are turned into integer codes
 * before they are sent.
 */
package com.draroren.connectivity.impl;

import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.RadioNotifier;
import com.draroren.connectivity.proxy.IRadioCtlProxy;
import com.draroren.connectivity.proxy.enums.Action;
import com.draroren.connectivity.proxy.enums.RadioKey;
import com.draroren.connectivity.proxy.enums.RadioType;

public class RadioProxyImpl implements IRadioCtlProxy {
    @Override
    public void notifyFMAMSelect(RadioType type) {
        RadioNotifier notifier = (RadioNotifier) HelperFactory.getHelper(HelperType.radioHelper);
        if (notifier != null) {
            notifier.notifyFmAmSelect(type);
        }
    }

    @Override
    public void notifyRadioCtl(RadioKey radioKey, Action actionType) {
        RadioNotifier notifier = (RadioNotifier) HelperFactory.getHelper(HelperType.radioHelper);
        if (notifier != null) {
            // Each key maps to a fixed code, for example FMAMSWITCH to 1, SEEKUP to 10, MEM1
            // through MEM6 to 15 through 20, and TUNEDN to 28. Any key not listed, including null,
            // becomes 0.
            int type = radioKey == RadioKey.FMAMSWITCH ? 1 : radioKey == RadioKey.SEEKUP ? 10 : radioKey == RadioKey.SEEKDN
                    ? 11 : radioKey == RadioKey.SCANFMAM ? 13 : radioKey == RadioKey.ASTFMAM ? 14 :
                    radioKey == RadioKey.MEM1 ? 15 : radioKey == RadioKey.MEM2 ? 16 : radioKey == RadioKey.MEM3 ? 17 : radioKey == RadioKey.MEM4 ? 18 : radioKey == RadioKey.MEM5 ? 19 : radioKey == RadioKey.MEM6 ? 20 : radioKey == RadioKey.TUNEUP ? 27 : radioKey == RadioKey.TUNEDN ? 28 : 0;
            // Only PushShort is sent as 0; every other action, including null, is sent as 1.
            int actionValue = (actionType != Action.PushShort) ? 1 : 0;
            notifier.notifyRadioCtl(type, actionValue);
        }
    }
}
