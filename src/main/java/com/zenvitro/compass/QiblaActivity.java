package com.zenvitro.compass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.tools.CloseAppAlert;
import com.zenvitro.tools.GPSTracker;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("UseValueOf")
public class QiblaActivity extends Fragment implements Animation.AnimationListener, ConstantUtilInterface {
	// compass_image
	private ImageView compassImageView;
	// needle_image
	private ImageView qiblaImageView;

	// flag to check the presence GPS location
	private boolean gpsLocationFound = true;
	// flag to store the last Qibla angle
	private double lastQiblaAngle = 0;

	// flag to store the last angle of the north
	private double lastNorthAngle = 0;

	// flag to store the last Qibla angle from the position of the north
	private double lastQiblaAngleFromN = 0;

	// object to manage the sensor data and location
	private final QiblaCompassManager qiblaManager = new QiblaCompassManager(this);

	private RotateAnimation animation;

	// flag the signal that angle changed and need to be fetched
	private boolean angleSignaled = false;
	private Timer timer = null;
	public boolean isRegistered = false;

	public boolean isGPSRegistered = false;
	GPSTracker  gps;

	// The rotation is handled using a animator inside the worker thread and the
	// result of rotation is put on the message q to be consumed by main thread.
	// The main thread is responsible for rotation by setting the rotation
	// parameters

	/**
	 * Handles the messages specified by the above worker thread, showing the updated images to the user (rotating images)
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {

				/*
				 * At least one of the following handles latest angles of the animation
				 */
				double qibla_delta = 0;
				double compass_delta = 0;
				Bundle data = msg.getData();
				boolean qibla_change = data.getBoolean("qibla");
				boolean compass_change = data.getBoolean("compass");

				// The deltas are read only when their flag is set, because the key is absent
				// otherwise and unboxing the null would throw.
				if (qibla_change) {
					qibla_delta = (Double) data.get("qiblaDelta");
				}
				if (compass_change) {
					compass_delta = (Double) data.get("compassDelta");
				}
				syncQiblaAndNorthArrow(compass_delta, qibla_delta, compass_change, qibla_change);
				// The flag is cleared on the main thread only after the rotations have started.
				// Together with the running-animation count, this stops the timer from fetching
				// again too early.
				angleSignaled = false;
			}

		}
	};

	/**
	 * @param string
	 * this method will set the location text in the place of city name.
	 */
	public void setLocationText(String string) {
		location_line2 = string;
	}

	/**
	 * Returns the Runnable Tasks which will keep rotating the arrow
	 */
	private TimerTask getTimerTask() {
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// A new delta is fetched only when an angle change was signalled and no rotation
				// is still counted as running, so animations never overlap.
				if (angleSignaled && (ConcurrencyUtil.isAnyAnimationOnRun() == false)) {
					Map<String, Double> newAnglesMap = qiblaManager.fetchDeltaAngles();
					Double north_delta = newAnglesMap.get("north");
					Double qibla_delta = newAnglesMap.get("qibla");
					Message msg = mHandler.obtainMessage();
					msg.what = 1;

					Bundle b = new Bundle();

					// A null delta means that direction did not change. Only the flag is written
					// in that case, and the delta key is left absent.
					if (north_delta == null)
						b.putBoolean("compass", false);
					else {
						/*
						 * An animation is going to happen, hence increment the number
						 */
						ConcurrencyUtil.incrementAnimation();
						b.putBoolean("compass", true);
						b.putDouble("compassDelta", north_delta);
					}

					if (qibla_delta == null)
						b.putBoolean("qibla", false);
					else {
						/*
						 * An animation is going to happen, hence increment the number
						 */
						ConcurrencyUtil.incrementAnimation();
						b.putBoolean("qibla", true);
						b.putDouble("qiblaDelta", qibla_delta);
					}
					msg.setData(b);
					mHandler.sendMessage(msg);
				} else if (ConcurrencyUtil.getNumAnimationsOnRun() < 0) {
					Log.d("namaz", " Number of animations are negetive numOfAnimation: "
					        + ConcurrencyUtil.getNumAnimationsOnRun());
					// Number of animations should be ZERO
				}

			}
		};
		return timerTask;
	}

	/**
	 * Kicks off the worker thread mentioned above
	 */
	private void schedule() {
		// Any previous timer is cancelled before a new one is started, so at most one periodic
		// task polls at a time. The first run is immediate, and later runs follow every 200 ms.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(getTimerTask(), 0, 200);
		} else {
			timer.cancel();
			timer = new Timer();
			timer.schedule(getTimerTask(), 0, 200);
		}
	}

	/**
	 * Stops the worker thread; schedule() starts a new one
	 */
	private void cancelSchedule() {
		if (timer == null) {
		} else {
			timer.cancel();
			timer = null;
		}
	}

	private View rootView;
	TextView text1, textView1, text2, textView2;

	/**
	 * Hides the Qibla and shows a string specifying some reason
	 */
	private void onInvalidateQibla(String reason) {
		TextView tv = (TextView) rootView.findViewById(R.id.location_text_line2);
		tv.setText("");
		tv.setVisibility(View.INVISIBLE);
		rootView.findViewById(R.id.arrowImage).setVisibility(View.INVISIBLE);
		rootView.findViewById(R.id.compassImage).setVisibility(View.INVISIBLE);
 		rootView.findViewById(R.id.frameImage).setVisibility(View.INVISIBLE);
 		rootView.findViewById(R.id.qiblaLayout).setVisibility(View.INVISIBLE);
		TextView noLocationTextView = (TextView) rootView.findViewById(R.id.noLocationText);
		noLocationTextView.setText(reason);
		rootView.findViewById(R.id.noLocationLayout).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.textLayout).setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the Qibla and hides the info regarding why it is made invisible
	 */
	private void requestForValidationOfQibla() {
		TextView tv = (TextView) rootView.findViewById(R.id.location_text_line2);
		ImageView arrowImage = (ImageView) rootView.findViewById(R.id.arrowImage);
		ImageView compassImage = (ImageView) rootView.findViewById(R.id.compassImage);
		ImageView frameImage = (ImageView) rootView.findViewById(R.id.frameImage);
		FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.qiblaLayout);
		LinearLayout noLocationLayout = (LinearLayout) rootView.findViewById(R.id.noLocationLayout);
		// The qibla is shown only when the device is face up and either a live fix exists or an
		// earlier location is stored. Face-down takes priority over the no-location message.
		if (faceUp && (gpsLocationFound || currentLocation != null)) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(this.location_line2);
			rootView.findViewById(R.id.textLayout).setVisibility(View.VISIBLE);
			noLocationLayout.setVisibility(View.INVISIBLE);
			frameLayout.setVisibility(View.VISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
			compassImage.setVisibility(View.VISIBLE);
			frameImage.setVisibility(View.VISIBLE);

		} else if (!faceUp) {
			onScreenDown();
		} else if (!gpsLocationFound && currentLocation == null) {
			onGPSOn();
		}
	}

	/**
	 * Tells the app that no location has been found yet
	 */
	private void onGPSOn() {
		this.gpsLocationFound = false;
		onInvalidateQibla(getString(R.string.no_location_yet));
	}

	/**
	 * Tells the app that device is Faced down
	 */
	public void onScreenDown() {
		faceUp = false;
		onInvalidateQibla(getString(R.string.screen_down_text));
	}

	/**
	 * Tells the app that device is Faced UP
	 */
	public void onScreenUp() {
		faceUp = true;
		requestForValidationOfQibla();
	}

	/**
	 * Tells the app that new location is found from the 3G or GPS.
	 * 
	 * @param loc
	 *            The new location
	 */
	public void onNewLocationFromGPS(Location loc) {
		gpsLocationFound = true;
		currentLocation = loc;
		setLocationText(getLocationForPrint(loc.getLatitude(), loc.getLongitude()));
		requestForValidationOfQibla();
	}

	/**
	 * Tells the app that 3G or GPS is Off and it should use the location updated previously
	 * 
	 * @param loc
	 *            The old location
	 */
	private void onGPSOff(Location loc) {
		// The previous location is kept, so the qibla stays visible from the stored position while
		// live updates are off.
		currentLocation = loc;
		gpsLocationFound = false;
		requestForValidationOfQibla();

	}

	/**
	 * @return the latitude and longitude formatted as degrees and minutes
	 */
	@SuppressLint("UseValueOf")
	private String getLocationForPrint(double lat, double lng) {
		int latDegree = new Double(Math.floor(Math.abs(lat))).intValue();
		int lngDegree = new Double(Math.floor(Math.abs(lng))).intValue();

		String latKiblat = getString(R.string.latitude_south);
		String lngKiblat = getString(R.string.longitude_west);

		// A value of 0 or more is north or east; a negative one keeps the south or west label.
		if (lat >= 0) {
			latKiblat = getString(R.string.latitude_north);
		}
		if (lng >= 0) {
			lngKiblat = getString(R.string.longitude_east);
		}

		// Multiplying the fraction by 100 * 3 / 5 is the same as multiplying it by 60, which gives
		// whole minutes. For example, latitude 21.42 gives degree 21 and minutes floor(25.2) = 25.
		// Degrees and minutes come from the absolute value, so -6.2 gives degree 6 and minutes 12.
		int latMinute = new Double(Math.floor(((Math.abs(lat) - latDegree) * 100) * 3 / 5)).intValue();
		int lngMinute = new Double(Math.floor(((Math.abs(lng) - lngDegree) * 100) * 3 / 5)).intValue();

		return String.format(getString(R.string.geo_location_info), latDegree, latMinute, latKiblat, lngDegree,
		        lngMinute, lngKiblat);
	}

	// flag to check the Up or Down movement of the screen
	private boolean faceUp = true;
	private String location_line2 = "";
	public Location currentLocation = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_compass, null);
		registerListeners();

		text1 = (TextView) rootView.findViewById(R.id.location_text_line2);
		text2 = (TextView) rootView.findViewById(R.id.noLocationText);
		textView1 = (TextView) rootView.findViewById(R.id.textView1);
		textView2 = (TextView) rootView.findViewById(R.id.textView2);

		registerForGPS();
		onGPSOn();
 
		
		((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_qibla));
		qiblaImageView = (ImageView) rootView.findViewById(R.id.arrowImage);
		compassImageView = (ImageView) rootView.findViewById(R.id.compassImage);
		
		initTypeface();

		return rootView;
	}

	@Override
    public void onResume() {
	    super.onResume();
	    registerListeners();
	    
	    if (textView1 != null) {
			textView1.setText(getResources().getString(R.string.remark));
			textView2.setText(getResources().getString(R.string.precision));
			((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_qibla));
		}
	    
	    
		gps = new GPSTracker(getActivity());
		
		// The alert is raised on every resume while GPS is off.
		if (!gps.isGPSOn()) {
			CloseAppAlert.noGPSfound(getActivity());
		}
    }

	private void unregisterListeners() {
		LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(qiblaManager);
		locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(qiblaManager);
		SensorManager mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		Sensor gsensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor msensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		mSensorManager.unregisterListener(qiblaManager, gsensor);
		mSensorManager.unregisterListener(qiblaManager, msensor);
		cancelSchedule();
	}

	private void registerForGPS() {
		Context context = getActivity();
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setCostAllowed(true);

		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// With enabledOnly set to true, only an enabled provider is returned, and null means none
		// matches the criteria.
		String locationProviderName = locationManager.getBestProvider(criteria, true);
		if (locationProviderName != null) {
			// Updates are limited to at most one per 60 s and only after at least 2000 m of
			// movement.
			locationManager.requestLocationUpdates(locationProviderName, 60000, 2000f, qiblaManager);
		}
		// GPS and network are requested as well as the best provider, so a fix can arrive from
		// whichever source responds.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 2000f, qiblaManager);
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 2000f, qiblaManager);

		Location lastLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (lastLoc == null) {
			locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
			lastLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		// The last known GPS position, else the network one, is passed on at once, so the qibla
		// can be computed before the first new fix arrives.
		if (lastLoc != null) {
			qiblaManager.onLocationChanged(lastLoc);
		}

	}

	private void unregisterForGPS() {
		LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(qiblaManager);
	}

	private void registerListeners() {
		registerForGPS();
		SensorManager mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		Sensor gsensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor msensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		// Both the accelerometer and the magnetometer feed the same manager, because north is
		// derived from the two together.
		mSensorManager.registerListener(qiblaManager, gsensor, SensorManager.SENSOR_DELAY_GAME);
		mSensorManager.registerListener(qiblaManager, msensor, SensorManager.SENSOR_DELAY_GAME);
		schedule();
		this.isRegistered = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The animation count is reset on pause, so rotations that were interrupted do not keep
		// blocking polling after resume.
		ConcurrencyUtil.setToZero();
		try {
			ConcurrencyUtil.directionChangedLock.readLock();
		} finally {
		}
		unregisterListeners();
	}

	/**
	 * Rotates the qibla arrow image and compass image according the angles given
	 * 
	 * @param newNorthAngle
	 *            Latest angle of compass
	 * @param newQiblaAngle
	 *            Delta angle of the qibla
	 * @param compassChanged
	 *            true if need to rotate compass else false
	 * @param qiblaChanged
	 *            true if need to rotate Qibla else false
	 */
	public void syncQiblaAndNorthArrow(double newNorthAngle, double newQiblaAngle, boolean compassChanged,
	        boolean qiblaChanged) {

		// Rotate compass according to first argument. Store the read value as
		// lastNorthAngle
		if (compassChanged) {
			lastNorthAngle = rotateImageView(newNorthAngle, lastNorthAngle, compassImageView);
			// If the sensor has the next direction of the Qibla then,
			// lastQiblaAngleFromN must be assigned to the delta value
			if ((!qiblaChanged) && (newQiblaAngle != 0)) {

				lastQiblaAngleFromN = newQiblaAngle;
				// Rotate the qibla arrow relative to the new north
				lastQiblaAngle = rotateImageView(newNorthAngle + newQiblaAngle, lastQiblaAngle, qiblaImageView);

			} else if ((!qiblaChanged) && (newQiblaAngle == 0)) {
				// Show the location based on the stored qibla
				lastQiblaAngle = rotateImageView(newNorthAngle + lastQiblaAngleFromN, lastQiblaAngle, qiblaImageView);

			}
		}
		// Now figure out about the Qibla at location
		if (qiblaChanged) {
			// Separately store the qibla angle floating from north for further
			// use.
			lastQiblaAngleFromN = newQiblaAngle;
			// This uses lastNorthAngle, which the compass branch above may already have updated
			// during this same call.
			lastQiblaAngle = rotateImageView(lastNorthAngle + newQiblaAngle, lastQiblaAngle, qiblaImageView);
		}

	}

	/**
	 * Animates the image from the old angle to the new angle around the centre of the qibla layout
	 * 
	 * @param newAngle
	 * @param oldAngle
	 * @param imageView
	 * @return the angle the image was rotated to
	 */
	private double rotateImageView(double newAngle, double oldAngle, ImageView imageView) {

		// Java's % keeps the sign of the dividend, so this folds the angle into (-360, 360) rather
		// than [0, 360). For example, 400 becomes 40 and -30 stays -30.
		newAngle %= 360;

		double diffAngle = (oldAngle - newAngle) % 360;
		// A turn of more than half a circle goes the other way round, so the image takes the
		// shorter path: from 350 to 10 it turns 20 degrees through north.
		if (diffAngle > 180) {
			diffAngle = diffAngle - 360;

		} else if (diffAngle < -180) {
			diffAngle = diffAngle + 360;
		}
		// The duration scales with the turn, at 2000 ms for a full circle. A 90 degree difference
		// takes 500 ms, and 0 degrees gives a zero-length animation.
		long duration = new Double(((Math.abs(diffAngle)) * 2000) / 360).longValue();

		FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.qiblaLayout);

		int width = Math.abs(frameLayout.getRight() - frameLayout.getLeft());
		int height = Math.abs(frameLayout.getBottom() - frameLayout.getTop());

		float pivotX = width / 2.0F;
		float pivotY = height / 2.0F;

		// The animation always starts from the stored last angle and ends diffAngle from it. Because
		// fill-after keeps the image at its end angle, the stored value, equal to it modulo 360,
		// matches where the image is drawn.
		animation = new RotateAnimation(new Double(oldAngle).floatValue(), new Double(oldAngle - diffAngle).floatValue(), pivotX,
		        pivotY);
		animation.setRepeatCount(0);
		animation.setDuration(duration);
		animation.setInterpolator(new LinearInterpolator());

		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		animation.setAnimationListener(this);

		Log.d("namaz", "rotating image from degree:" + oldAngle + " degree to rotate: " + diffAngle + " ImageView: "
		        + imageView.getId());

		imageView.startAnimation(animation);

		// The result is narrowed to float before being widened back to double, so the stored last
		// angle carries float precision.
		return new Double(newAngle % 360).floatValue();
	}

	public void signalForAngleChange() {
		this.angleSignaled = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The count is never decremented below zero. An end with nothing counted is only logged.
		if (ConcurrencyUtil.getNumAnimationsOnRun() <= 0) {
			Log.d("namaz", "An animation ended but no animation was on run!!!!!!!!!");
		} else {
			ConcurrencyUtil.decrementAnimation();
		}

		// Rescheduling restarts polling immediately once a rotation finishes.
		schedule();

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		cancelSchedule();

	}
	
	private void initTypeface() {
		
		LhachTypeFace.setOoredoo(textView1, 16.0F, LhachTypeStyle.REGULAR);
		LhachTypeFace.setOoredoo(textView2, 16.0F, LhachTypeStyle.REGULAR);
		LhachTypeFace.setOoredoo(text1, 16.0F, LhachTypeStyle.REGULAR);
		LhachTypeFace.setOoredoo(text2, 16.0F, LhachTypeStyle.REGULAR);
		
 	}
	

}
