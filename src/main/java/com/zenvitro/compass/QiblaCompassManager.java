package com.zenvitro.compass;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives the locations and the sensor readings, keeps the angle of the compass dial and the qibla angle, and
 * signals their changes to the fragment
 */
public class QiblaCompassManager implements LocationListener, SensorEventListener, ConstantUtilInterface {

	private final QiblaActivity qiblaActivity;

	// last filtered readings of the accelerometer and the magnetic field
	private float[] gravity = null;
	private float[] geomagnetic = null;

	// angle the compass dial is turned to (the negative of the device azimuth)
	private double northAngle = 0;
	// qibla direction from the north
	private double qiblaAngle = 0;

	// flags of the angles changed since the last fetch
	private boolean northChanged = false;
	private boolean qiblaChanged = false;

	// last face of the screen told to the fragment, null before the first reading
	private Boolean faceUp = null;

	/**
	 * Receives the qibla angle computed by LocationChangedAsyncTask
	 */
	@SuppressLint("HandlerLeak")
	private final Handler qiblaHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == QIBLA_MESSAGE) {
				ConcurrencyUtil.directionChangedLock.writeLock().lock();
				try {
					qiblaAngle = msg.getData().getDouble(QIBLA_ANGLE_KEY);
					qiblaChanged = true;
				} finally {
					ConcurrencyUtil.directionChangedLock.writeLock().unlock();
				}
				qiblaActivity.signalForAngleChange();
			}
		}
	};

	public QiblaCompassManager(QiblaActivity qiblaActivity) {
		this.qiblaActivity = qiblaActivity;
	}

	/**
	 * Returns the angles changed since the last call: "north" is the angle of the compass dial and "qibla" the qibla
	 * direction from the north, each null when unchanged
	 */
	public Map<String, Double> fetchDeltaAngles() {
		Map<String, Double> angles = new HashMap<String, Double>();
		ConcurrencyUtil.directionChangedLock.writeLock().lock();
		try {
			angles.put("north", northChanged ? Double.valueOf(northAngle) : null);
			angles.put("qibla", qiblaChanged ? Double.valueOf(qiblaAngle) : null);
			northChanged = false;
			qiblaChanged = false;
		} finally {
			ConcurrencyUtil.directionChangedLock.writeLock().unlock();
		}
		return angles;
	}

	@Override
	public void onLocationChanged(Location location) {
		qiblaActivity.onNewLocationFromGPS(location);
		// the qibla direction is computed off the UI thread and comes back to qiblaHandler
		new LocationChangedAsyncTask(qiblaHandler).execute(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			gravity = lowPass(event.values, gravity);
			onScreenFace(gravity[2]);
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			geomagnetic = lowPass(event.values, geomagnetic);
		}

		if (gravity != null && geomagnetic != null) {
			float[] rotation = new float[9];
			if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
				float[] orientation = new float[3];
				SensorManager.getOrientation(rotation, orientation);
				// The device heads azimuth degrees east of north, so the dial turns the other way to keep its
				// north on the true north.
				double newNorthAngle = -Math.toDegrees(orientation[0]);
				boolean changed = false;
				ConcurrencyUtil.directionChangedLock.writeLock().lock();
				try {
					if (Math.abs(newNorthAngle - northAngle) > MIN_NORTH_ANGLE_CHANGE) {
						northAngle = newNorthAngle;
						northChanged = true;
						changed = true;
					}
				} finally {
					ConcurrencyUtil.directionChangedLock.writeLock().unlock();
				}
				if (changed) {
					qiblaActivity.signalForAngleChange();
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Tells the fragment when the screen turns face up or face down
	 */
	private void onScreenFace(float z) {
		if (z > SCREEN_FACE_Z_THRESHOLD && !Boolean.TRUE.equals(faceUp)) {
			faceUp = true;
			qiblaActivity.onScreenUp();
		} else if (z < -SCREEN_FACE_Z_THRESHOLD && !Boolean.FALSE.equals(faceUp)) {
			faceUp = false;
			qiblaActivity.onScreenDown();
		}
	}

	/**
	 * Smooths the new sensor values with the previous ones
	 */
	private float[] lowPass(float[] input, float[] output) {
		if (output == null) {
			return input.clone();
		}
		for (int i = 0; i < input.length; i++) {
			output[i] = SENSOR_FILTER_ALPHA * output[i] + (1 - SENSOR_FILTER_ALPHA) * input[i];
		}
		return output;
	}
}
