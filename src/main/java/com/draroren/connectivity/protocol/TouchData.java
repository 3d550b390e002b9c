package com.draroren.connectivity.protocol;

class TouchData
{
	 int posX;
	 int posY;
	 /**
	  * 0 up, 1 down, 2 move, as mapped in TouchEventHandler.
	  */
	 int action;
	 int pointerId;
	
	TouchData(ProtocolManager manager) 
	{
		this.owner = manager;
	}

	final ProtocolManager owner;

}
