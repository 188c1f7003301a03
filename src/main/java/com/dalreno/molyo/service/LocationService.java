/*
 * Runs a one-shot user location lookup as a started service. A request intent first makes sure a
 * non-empty city list is cached, fetching it through CityListCallback when needed, then starts
 * AMap location updates and, if asked, a five-second timeout posted to LocationTimeoutHandler. The
 * first fix that carries a city stops updates, cancels the timeout, saves the location and
 * broadcasts it; a fix without a city, a timeout or a failed city fetch each end in their own
 * broadcast instead.
 */
package com.dalreno.molyo.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dalreno.molyo.App;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;

public class LocationService extends Service implements AMapLocationListener 
{
	private LocationManagerProxy locationManager = null;
	private AMapLocation lastLocation;
	/**
	 * Created on first start and then reused; its message 100 is the timeout, posted in
	 * startLocationUpdates and cleared in sendLocationBroadcast.
	 */
	Handler timeoutHandler;

	@Override
	public IBinder onBind(Intent intent) 
	{
		Logger.i("");
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Logger.i("");
		if(intent != null)
		{
			String action = intent.getAction();
			if(action != null)
			{
				if(action.equals("Action_Request_get_user_location"))
				{
					// Defaults to true, so callers that omit the extra get the five-second
					// timeout.
					boolean careTimeout = intent.getBooleanExtra("careTimeout", true);
					CityList cityList = AppHelper.getAvailableCities(App.getAppContext()); 
					// Locating needs the cached city list; when it is absent or empty the list is
					// fetched first, and onCityListLoaded starts locating after storing it.
					if(cityList == null || cityList.isDataEmpty())
					{
						requestCityList(careTimeout);
					}
					else
					{
						startLocationUpdates(careTimeout);
					}
					
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * 开始进行定位
	 */
	private void startLocationUpdates(boolean _careTimeout)
	{
		Logger.i("");
		// stopLocationUpdates nulls the manager, so each lookup after a successful fix gets a new
		// instance here.
		if (locationManager == null) 
		{
			locationManager = LocationManagerProxy.getInstance(this);
		}
		if(timeoutHandler == null)
		{
			timeoutHandler = new Handler(new LocationTimeoutHandler(this));
		}

		/*
		 * 第一个参数是定位provider，第二个参数时间最短是2000毫秒，第三个参数距离间隔单位是米，第四个参数是定位监听者
		 */
		locationManager.requestLocationUpdates("lbs", 2000, 10, this);
		if(_careTimeout)
		{
			// Message code 100 must match the case in LocationTimeoutHandler and the
			// removeMessages call made after a fix.
			timeoutHandler.sendEmptyMessageDelayed(100, 5000L);
		}
	}

	/**
	 * 销毁定位
	 */
	private void stopLocationUpdates() 
	{
		if (locationManager != null) 
		{
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		// Nulled after destroy so the next start cannot reuse a destroyed manager.
		locationManager = null;
	}

	@Override
	public void onCreate() 
	{
		Logger.i("");
		super.onCreate();
	}

	@Override
	public void onDestroy() 
	{
		Logger.i("");
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) 
	{
		Logger.i("");
		return super.onUnbind(intent);
	}

	@Override
	public void onLocationChanged(Location location) 
	{
		Logger.i("");
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
		Logger.i("");
	}

	@Override
	public void onProviderEnabled(String provider)
	{
		Logger.i("");
	}

	@Override
	public void onProviderDisabled(String provider)
	{
		Logger.i("");
	}

	@Override
	public void onLocationChanged(AMapLocation location)
	{
		Logger.i("onLocationChanged");
		if (location != null)
		{
			lastLocation = location;
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			Bundle extras = location.getExtras();
			if(extras!=null)
			{
				String cityCode = extras.getString("citycode"); 
				String desc = extras.getString("desc");
			}
			
			// A fix with no city name sends the timeout broadcast at once without stopping
			// updates, so later fixes still arrive here.
			if(location==null || location.getCity()==null)
			{
				onLocateTimeout();
			}
			else
			{
				Logger.i("map: getcity=" + location.getCity());  
				sendLocationBroadcast(location);
			}
			
		}
		else
		{
			Logger.w("定位结果返回.但是为null.定位失败");
		}
	}

	/**
	 * 最多5秒收听不到定位结果监听之后,调用此方法
	 */
	final void onLocateTimeout()
	{
		Logger.i("");
		Intent intentBroadcast = new Intent("Action_Result_get_user_location_timeout");
		sendBroadcast(intentBroadcast);
	}

	private void sendLocationBroadcast(AMapLocation location)
	{
		Logger.i("");
		if(location != null )
		{
			if(true)
			{
				stopLocationUpdates();
				// Cancels the pending timeout so no timeout broadcast follows a successful fix.
				timeoutHandler.removeMessages(100);
			}
			Intent intentBroadcast = new Intent("Action_Result_on_get_user_location");
			// The broadcast carries cityName as a String and longitude and latitude as doubles.
			intentBroadcast.putExtra("cityName", location.getCity());  
			intentBroadcast.putExtra("longitude", location.getLongitude());
			intentBroadcast.putExtra("latitude", location.getLatitude());
			AppHelper.setLocationFromIntent(this, intentBroadcast);
			AppHelper.bindPushClientIdAndCity();
			sendBroadcast(intentBroadcast);
		}

	}
	
	private void requestCityList(boolean _careTimeout)
	{
		// The reply arrives in CityListCallback, which calls onCityListLoaded with a successful
		// body or onServerError on failure or an unusable reply.
		ApiClient.get2(ApiUrls.AreaUrls.getEnabledCityList(), new CityListCallback(this, _careTimeout));
	}  
	
	final void onServerError()
	{
		// Sent for an HTTP failure, an unusable city list reply, or an empty list.
		Intent intentBroadcast = new Intent("Action_Result_molyo_server_error");
		sendBroadcast(intentBroadcast);
	}
	
	/**
	 * An empty or null list logs a warning and sends the server error broadcast.
	 */
	final void onCityListLoaded(boolean _careTimeout, CityList cityList)
	{
		Logger.i("onGetCityListInfo  cityList==null?" + (cityList==null));
		if(cityList == null || cityList.isDataEmpty())
		{
			Logger.w("cityList is null.");
			onServerError();
		}
		else
		{
			AppHelper.setAvailableCities(App.getAppContext(), cityList);
			startLocationUpdates(_careTimeout);
		}
	}
	
	
}
