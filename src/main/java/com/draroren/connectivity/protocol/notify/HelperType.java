/*
 * Lists helper kinds by name; the constants carry no fields or methods, only their names and
 * declared order.
 */
package com.draroren.connectivity.protocol.notify;

public enum HelperType {
	aCKHelper, 
	heartBeatHelper, 
	mediaCtlHelper, 
	phoneParameterHelper,
	phoneStatusCtlHelper, 
	naviCtlHelper, 
	parkStateHelper, 
	radioHelper, 
	applicationHelper, 
	musicHelper, 
	onlinemusicHelper, 
	newsHelper, 
	weatherHelper, 
	vehicleHelper, 
	vrhelper 
}
