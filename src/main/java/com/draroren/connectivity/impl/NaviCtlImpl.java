/*
 * Implements the navigation proxy by mapping each enum argument to an integer code and passing it,
 * with any numeric or text arguments unchanged, to the navigation helper from HelperFactory, which
 * is fetched inside each method. The five notifyNaviState_ methods share one helper call,
 * notifyNavigateState, whose first argument picks the kind of state: 0 day/night, 1 init progress,
 * 2 zoom, 3 location, 4 signal strength. Unmatched or null enum values fall back to a code of 0,
 * except for the distance units, where anything other than M gives 1. The class holds no state.
 */
package com.draroren.connectivity.impl;

import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.NaviCtlHelper;
import com.draroren.connectivity.proxy.INaviCtlProxy;
import com.draroren.connectivity.proxy.enums.BifurCationPointState;
import com.draroren.connectivity.proxy.enums.CompassDirection;
import com.draroren.connectivity.proxy.enums.DayNightState;
import com.draroren.connectivity.proxy.enums.DistanceUnit;
import com.draroren.connectivity.proxy.enums.InitProgressState;
import com.draroren.connectivity.proxy.enums.LocationState;
import com.draroren.connectivity.proxy.enums.NaviDestState;
import com.draroren.connectivity.proxy.enums.SignalState;
import com.draroren.connectivity.proxy.enums.TTSPlayState;
import com.draroren.connectivity.proxy.enums.ZoomState;

public class NaviCtlImpl implements INaviCtlProxy 
{
	@Override
	public void notifyBifurCationPointReceived(BifurCationPointState bifurCationPointState, int bifurCationPointType, int bifurCationPointBearing, float motorWay, DistanceUnit motorWayUnit) 
	{
		NaviCtlHelper helper= (NaviCtlHelper)HelperFactory.getHelper(HelperType.naviCtlHelper);
		// NoRoute, OffRoute, OnRouteFar and OnRouteNear take 0 to 3, and StartGuide, DuringGuide
		// and EndGuide take 0x10 to 0x12; null is sent as 0, like NoRoute.
		int naviState=0;
		if(bifurCationPointState==BifurCationPointState.NoRoute){naviState=0;}
		else if(bifurCationPointState==BifurCationPointState.OffRoute){naviState=1;}
		else if(bifurCationPointState==BifurCationPointState.OnRouteFar){naviState=2;}
		else if(bifurCationPointState==BifurCationPointState.OnRouteNear){naviState=3;}
		else if(bifurCationPointState==BifurCationPointState.StartGuide){naviState=0x10;}
		else if(bifurCationPointState==BifurCationPointState.DuringGuide){naviState=0x11;}
		else if(bifurCationPointState==BifurCationPointState.EndGuide){naviState=0x12;}

		int motorWaytype=0;
		// Only M gives 0; every other unit, and null, gives 1, so a newly added unit would be sent
		// as 1 without any change to this branch.
		if(motorWayUnit==DistanceUnit.M){motorWaytype=0x00;}
		else {motorWaytype=0x01;}

		// Type, bearing and the motorway distance go through unchanged; only the state and the
		// unit are encoded.
		helper.notifyBifurcationPoint(naviState, bifurCationPointType, bifurCationPointBearing, motorWay, motorWaytype);
	}
	
	@Override
	public void notifyCompassChanged(CompassDirection compass) {

		// Nondisplay is 0, and the 32 compass points count up by one clockwise from N at 1, for
		// example E at 9, S at 0x11 and NNNW at 0x20; null keeps 0, the Nondisplay code.
		int command=0;
		NaviCtlHelper helper= (NaviCtlHelper)HelperFactory.getHelper(HelperType.naviCtlHelper);
		if(compass==CompassDirection.Nondisplay){command=0x00;}
		else if (compass==CompassDirection.N) {command=0x01;}
		else if (compass==CompassDirection.NNNE) {command=0x02;}
		else if (compass==CompassDirection.NNE) {command=0x03;}
		else if (compass==CompassDirection.ENNE) {command=0x04;}
		else if (compass==CompassDirection.NE) {command=0x05;}
		else if (compass==CompassDirection.NENE) {command=0x06;}
		else if (compass==CompassDirection.ENE) {command=0x07;}
		else if (compass==CompassDirection.EENE) {command=0x08;}
		else if (compass==CompassDirection.E) {command=0x09;}
		else if (compass==CompassDirection.EESE) {command=0x0A;}
		else if (compass==CompassDirection.ESE) {command=0x0B;}
		else if (compass==CompassDirection.SESE) {command=0x0C;}
		else if (compass==CompassDirection.SE) {command=0x0D;}
		else if (compass==CompassDirection.ESSE) {command=0x0E;}
		else if (compass==CompassDirection.SSE) {command=0x0F;}
		else if (compass==CompassDirection.SSSE) {command=0x10;}
		else if (compass==CompassDirection.S) {command=0x11;}
		else if (compass==CompassDirection.SSSW) {command=0x12;}
		else if (compass==CompassDirection.SSW) {command=0x13;}
		else if (compass==CompassDirection.WSSW) {command=0x14;}
		else if (compass==CompassDirection.SW) {command=0x15;}
		else if (compass==CompassDirection.SWSW) {command=0x16;}
		else if (compass==CompassDirection.WSW) {command=0x17;}
		else if (compass==CompassDirection.WWSW) {command=0x18;}
		else if (compass==CompassDirection.W) {command=0x19;}
		else if (compass==CompassDirection.WWNW) {command=0x1A;}
		else if (compass==CompassDirection.WNW) {command=0x1B;}
		else if (compass==CompassDirection.NWNW) {command=0x1C;}
		else if (compass==CompassDirection.NW) {command=0x1D;}
		else if (compass==CompassDirection.WNNW) {command=0x1E;}
		else if (compass==CompassDirection.NNW) {command=0x1F;}
		else if (compass==CompassDirection.NNNW) {command=0x20;}	
		
		helper.notifyCompass(command);
	}

	@Override
	public void notifyDestination(NaviDestState destState, String destDesc) {

		NaviCtlHelper helper= (NaviCtlHelper)HelperFactory.getHelper(HelperType.naviCtlHelper);
		
		// NoDest 0 and DestSetted 1; destDesc is passed on as given, null included.
		int naviDestState=0;
		if(destState==NaviDestState.NoDest){naviDestState=0;}
		else if(destState==NaviDestState.DestSetted){naviDestState=1;}

		helper.notifyDestination(naviDestState, destDesc);
		
	}

	@Override
	public void notifyDestinationDistance(float distance, DistanceUnit distanceUnit) {
		
		NaviCtlHelper helper= (NaviCtlHelper)HelperFactory.getHelper(HelperType.naviCtlHelper);
		
		// Same rule as the motorway unit: M is 0, and anything else is 1.
		int type=0;
		if(distanceUnit==DistanceUnit.M){type=0;}
		else {type=1;}

		helper.notifyDestDistance(distance, type);
	}

	@Override
	public void notifyNaviState_Daynight(DayNightState dayNightState) {
		
		NaviCtlHelper helper= (NaviCtlHelper)HelperFactory.getHelper(HelperType.naviCtlHelper);
		
		// Only Night yields 1; any other value, including null, is sent as 0.
		int state=0;
		if(dayNightState == DayNightState.Night){state=1;}
		helper.notifyNavigateState(0, state);
	}

	@Override
	public void notifyNaviState_InitProgress(InitProgressState initProgressState) {
		
		NaviCtlHelper helper= (NaviCtlHelper)HelperFactory.getHelper(HelperType.naviCtlHelper);
		
		int state=0;
		// State kind 1: UnFinished sends 1, and every other value sends 0.
		if(initProgressState == InitProgressState.UnFinished){state=1;}
		helper.notifyNavigateState(1, state);
		
	}

	@Override
	public void notifyNaviState_Location(LocationState locationState) {
		
		NaviCtlHelper helper= (NaviCtlHelper)HelperFactory.getHelper(HelperType.naviCtlHelper);
		
		int state=0;
		// State kind 3: UnLocated sends 1, and anything else sends 0.
		if(locationState == LocationState.UnLocated){state=1;}
		helper.notifyNavigateState(3, state);
	}

	@Override
	public void notifyNaviState_SignalStrength(SignalState signalState) {
		
		NaviCtlHelper helper= (NaviCtlHelper)HelperFactory.getHelper(HelperType.naviCtlHelper);
		
		int state=0;
		// Signal1 to Signal5 map to 1 to 5; any other value, null included, is sent as 0.
		if(signalState == SignalState.Signal1){state=1;}
    	else if(signalState == SignalState.Signal2){state=2;}
    	else if(signalState == SignalState.Signal3){state=3;}
		else if(signalState == SignalState.Signal4){state=4;}
    	else if(signalState == SignalState.Signal5){state=5;}
		helper.notifyNavigateState(4, state);
	}

	@Override
	public void notifyNaviState_ZoomState(ZoomState zoomState) {
		
		NaviCtlHelper helper= (NaviCtlHelper)HelperFactory.getHelper(HelperType.naviCtlHelper);
		
		int state=0;
		// Zoomin 1, Zoomout 2, otherwise 0; sent as state kind 2.
		if(zoomState == ZoomState.Zoomin){state=1;}
    	else if(zoomState == ZoomState.Zoomout){state=2;}
		helper.notifyNavigateState(2, state);
	}

	@Override
	public void notifyRoadName(String roadName) {
		NaviCtlHelper helper= (NaviCtlHelper)HelperFactory.getHelper(HelperType.naviCtlHelper);
		// The road name goes through unchanged, with no null or empty check, unlike the music
		// metadata fields.
		helper.notifyRoadName(roadName);
	}

	@Override
	public void notifyTTSPlayState(TTSPlayState playState) {
		
		NaviCtlHelper helper= (NaviCtlHelper)HelperFactory.getHelper(HelperType.naviCtlHelper);
		
		int state=0;
		// Play 0, Pause 1, Stop 2; null is sent as 0, which is the Play code.
		if(playState == TTSPlayState.Play){state=0;}
		else if(playState == TTSPlayState.Pause){state=1;}
    	else if(playState == TTSPlayState.Stop){state=2;}
		
		helper.notifyTTSPlayState(state);
	}

}
