package com.zenvitro.tools;

import android.content.Context;
import android.location.LocationManager;

public class GPSTracker {
	private Context mContext;

	public GPSTracker(Context context) {
		mContext = context;
	}

	/**
	 * Whether the GPS location provider is enabled in the system settings.
	 */
	public boolean isGPSOn() {
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
