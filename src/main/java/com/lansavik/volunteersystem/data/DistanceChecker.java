/*
 * Acts as a location listener that measures the great-circle distance from each received fix to a
 * fixed target point. It reports through DistanceCallback whether that distance is under 1000
 * metres. When given a StringBuilder, it also writes the fix's address into it for the caller.
 */
package com.lansavik.volunteersystem.data;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public final class DistanceChecker implements BDLocationListener
{
	private double lat;
	private double lng;
	private DistanceCallback callback;
    /**
     * The radius is in metres, so distances and the threshold are in metres.
     */
    private static double EARTH_RADIUS = 6378137.0;
    final double threshold = 1000.0;
    private StringBuilder sink;
      
    private static double toRadians(double d) 
    {  
       return (d * Math.PI) / 180.0;
    }
	
	/**
	 * Only the first StringBuilder passed is used, and any others are ignored.
	 */
	public DistanceChecker(final double lat, final double lng, final DistanceCallback callback, final StringBuilder... locInfo)
	{
		this.lat = lat;
		this.lng = lng;
		this.callback = callback;
		this.sink = null;
		if(locInfo.length>0)
		{
			this.sink = locInfo[0];
		}
	}

	@Override
	public final void onReceiveLocation(final BDLocation locInfo)
	{
		double distance = 0;
		if(locInfo==null)
		{
			// A missing fix counts as out of range.
			this.callback.onResult(false);
		}else
		{
			double latitude =  locInfo.getLatitude();
			double longitude = locInfo.getLongitude();
			if(this.sink!=null)
			{
				// The previous address is cleared first, so the builder holds only the latest one.
				this.sink.delete(0,this.sink.length());
				this.sink.append(locInfo.getAddrStr());
			}
			//球面距离（米），取整后与阈值比较
			double radLat1 = toRadians(this.lat);  
			double radLat2 = toRadians(latitude);  
			double a = radLat1 - radLat2;  
			double b = toRadians(this.lng) - toRadians(longitude);
			// This is the haversine formula on a sphere with radius EARTH_RADIUS.
			distance = 2 * EARTH_RADIUS * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
	        // Math.round gives a long, and dividing by the int 10000 truncates, so 999.7 m becomes
	        // 999 and passes the check below.
	        distance = Math.round(distance * 10000) / 10000;
	        if(distance<this.threshold)
	        {
	        	this.callback.onResult(true);
	        }else
	        {
	        	this.callback.onResult(false);
	        }
		}
	}
	
}
