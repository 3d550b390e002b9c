/*
 * Builds a fresh notifier for the requested HelperType and wires it to the protocol engine that
 * ConnectivityContext currently holds. Each call rereads that engine into the shared static field
 * under the class lock, then constructs a new instance, so callers never share a helper object
 * through this factory. The result is null when the context singleton is absent or when the type
 * has no case in the switch, so callers must check it before use.
 */
package com.draroren.connectivity.protocol.notify;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.protocol.PacketSender;

public class HelperFactory {
    /**
     * Holds the last engine handed out; it is overwritten on every call that finds a context and
     * is only read inside the locked block.
     */
    private static PacketSender protocol = null;
    public static BaseHelper getHelper(HelperType name) {
        BaseHelper baseHelper = null;
        // The lock guards the shared static protocol field, which each call overwrites with the
        // context's current protocol engine.
        synchronized (HelperFactory.class) {
            // Without a context there is no engine to pass on, so the switch is skipped and null
            // is returned.
            if (ConnectivityContext.getInstance() != null) {
                protocol = ConnectivityContext.getInstance().getProtocolEngine();
                // A null name throws NullPointerException here, because switching on an enum
                // dereferences it; a type with no case falls through and leaves baseHelper null.
                switch (name) {
                    case mediaCtlHelper:
                        baseHelper = new MediaCtlHelper(protocol);
                        break;
                    case phoneStatusCtlHelper:
                        baseHelper = new SystemStatusNotifier(protocol);
                        break;

                    case naviCtlHelper:
                        baseHelper = new NaviCtlHelper(protocol);
                        break;
                    case aCKHelper:
                        baseHelper = new AckHelper(protocol);
                        break;
                    case heartBeatHelper:
                        baseHelper = new HeartBeatHelper(protocol);
                        break;
                    case radioHelper:
                        baseHelper = new RadioNotifier(protocol);
                        break;
                    case phoneParameterHelper:
                        baseHelper = new SmartPhoneNotifier(protocol);
                        break;
                    case parkStateHelper:
                        baseHelper = new ParkStateNotifier(protocol);
                        break;
                    case applicationHelper:
                        baseHelper = new ApplicationHelper(protocol);
                        break;
                    case onlinemusicHelper:
                        baseHelper = new MusicListNotifier(protocol);
                        break;
                    case musicHelper:
                        baseHelper = new MusicHelper(protocol);
                        break;
                    case newsHelper:
                        baseHelper = new NewsHelper(protocol);
                        break;
                    case weatherHelper:
                        baseHelper = new WeatherNotifier(protocol);
                        break;
                    case vehicleHelper:
                        baseHelper = new VehicleNotifier(protocol);
                        break;
                    case vrhelper:
                        baseHelper = new VoiceRecgNotifier(protocol);
                        break;

                }
            }
            return baseHelper;
        }
    }

}
