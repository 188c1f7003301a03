/*
 * Handler callback that turns message 100, posted when a location request cares about timeouts,
 * into the service's timeout broadcast; other messages are ignored.
 */
package com.dalreno.molyo.service;

import android.os.Handler;
import android.os.Message;

class LocationTimeoutHandler implements Handler.Callback
{
	final LocationService service;

	LocationTimeoutHandler(LocationService _service)
	{
		super();
		this.service = _service;
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 100:
			service.onLocateTimeout();
			break;
		}
		return false;
	}
}
