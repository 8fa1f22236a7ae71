package com.zenvitro.compass;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

// Asynchronously computes the actual direction of the Kaaba based on latitude & longitude
class LocationChangedAsyncTask extends AsyncTask<Location,Void,Double> {


	/**
	 * This is a handler to relay messages back to the main UI thread (i.e., the thread that started this Activity).
	 * It is used to update the direction to Mecca that the compass points to after the direction has been calculated.
	 */
	private final Handler mHandler;

	/**
	 * Constructor for this class, which simply saves a handler to the main UI thread.
	 * 
	 * @param mHandler - the handler to the main UI thread
	 */
	public LocationChangedAsyncTask(Handler mHandler) {
		this.mHandler = mHandler;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	protected Double doInBackground(Location... params) {

		// Java assertions are off unless enabled, so the caller must pass a non-null location.
		assert params[0] != null;

		// Runs off the UI thread; only the resulting angle is passed back.
		double qiblaDirection = QiblaDirectionCalculator.getQiblaDirectionFromNorth(params[0].getLatitude(), params[0].getLongitude()); // calculate the direction to Mecca

		return qiblaDirection; // boxed into the Double result
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	protected void onPostExecute(Double result) {
		// onPostExecute runs on the UI thread; the message goes to the handler's own thread.
		Message msg = mHandler.obtainMessage(); // tell the handler that it needs an updated Message object
		// The receiving handler must check what == QIBLA_MESSAGE and read the angle under
		// QIBLA_ANGLE_KEY.
		msg.what = ConstantUtilInterface.QIBLA_MESSAGE;  // tell the handler what kind of message this is
		Bundle data = new Bundle(); // encapsulate the result in a Bundle
		data.putDouble(ConstantUtilInterface.QIBLA_ANGLE_KEY, result);
		msg.setData(data);
		mHandler.sendMessage(msg); // send the result to the handler
	}
}
