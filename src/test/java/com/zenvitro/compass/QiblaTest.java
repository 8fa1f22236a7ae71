/*
 * Drives the qibla compass screen inside MainActivity: tapping drawer row 2 puts a QiblaActivity
 * fragment in the container. The fragment listens for GPS locations and for accelerometer and
 * magnetometer events. setUp turns location on and registers the two shadow sensors before any
 * test opens the screen. The tests cover the text and arrow for no position, for a position and
 * for a face-down device, the needle turning across north, the polling timer stopping on pause,
 * the no-GPS dialog and the static bearing calculator.
 */
package com.zenvitro.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zenvitro.MainActivity;
import com.zenvitro.MainActivityTest;
import com.zenvitro.R;
import com.zenvitro.tools.Languages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QiblaTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ShadowLocationManager location;
	private ShadowSensorManager sensors;
	/**
	 * The same Sensor objects go to addSensor and into every event, so listeners registered for
	 * these sensors receive the events.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

	@Before
	public void setUp() {
		Languages.myLocale = "FR";
		// setup() takes the activity through create, start, resume and becoming visible before the
		// tests tap anything.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		location = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
		location.setLocationEnabled(true);
		// The GPS provider is on for every test; the no-GPS test switches it off again before
		// opening the screen.
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(accelerometer);
		sensors.addSensor(magnetometer);
	}

	// Job 7: no position shows "no location yet"; a position and a face-up device show the needle and the
	// position text; face down shows the "put the screen up" message
	@Test
	public void qiblaShowsNeedleWithPositionFaceUpAndMessagesWithoutPositionOrFaceDown() {
		MainActivityTest.tapDrawerRow(activity, 2);
		assertEquals(activity.getString(R.string.no_location_yet), text(R.id.noLocationText));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.arrowImage).getVisibility());

		Location algiers = new Location(LocationManager.GPS_PROVIDER);
		algiers.setLatitude(36.7538);
		algiers.setLongitude(3.0588);
		location.simulateLocation(algiers);
		// z = 9.8 along the screen normal means face up; a magnetometer event follows so both
		// sensors have reported once.
		sendAccelerometer(9.8f);
		sensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(magnetometer, new float[] { 0f, 25f, -40f }).build());
		// Idling lets any queued main-thread work finish before the views are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.arrowImage).getVisibility());
		// 36.7538 N = 36 deg 45 min, 3.0588 E = 3 deg 3 min
		assertEquals(String.format(activity.getString(R.string.geo_location_info), 36, 45,
				activity.getString(R.string.latitude_north), 3, 3, activity.getString(R.string.longitude_east)),
				text(R.id.location_text_line2));
		// a west fix (Oran): 35.6971 N = 35 deg 41 min, 0.6308 W = 0 deg 37 min
		Location oran = new Location(LocationManager.GPS_PROVIDER);
		oran.setLatitude(35.6971);
		oran.setLongitude(-0.6308);
		// The Oran location is stamped 60 s (60,000,000,000 ns of elapsed realtime) after the
		// Algiers one, so it is the newer of the two.
		oran.setElapsedRealtimeNanos(algiers.getElapsedRealtimeNanos() + 60_000_000_000L);
		location.simulateLocation(oran);
		shadowOf(Looper.getMainLooper()).idle();
		// West longitude is shown as a positive 0 degrees with the west label, and 0.6308 × 60 =
		// 37.85 is cut to 37.
		assertEquals(String.format(activity.getString(R.string.geo_location_info), 35, 41,
				activity.getString(R.string.latitude_north), 0, 37, activity.getString(R.string.longitude_west)),
				text(R.id.location_text_line2));

		// the readings are smoothed, so the screen turns down after a few readings
		for (int i = 0; i < 20; i++) {
			sendAccelerometer(-9.8f);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Face down reuses the no-location text view for its message and hides the arrow again.
		assertEquals(activity.getString(R.string.screen_down_text), text(R.id.noLocationText));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.arrowImage).getVisibility());
	}

	// Rule: the needle turns the short way across north, 350 to 10 degrees in the time of 20 degrees; leaving
	// the screen stops the compass's polling thread
	@Test
	public void needleTurnsShortWayAcrossNorthAndPausedCompassStopsPolling() throws Exception {
		// Threads are recorded before the screen opens, so the ones it starts can be found by
		// difference.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		MainActivityTest.tapDrawerRow(activity, 2);
		QiblaActivity qibla = (QiblaActivity) activity.getSupportFragmentManager().findFragmentById(R.id.container);
		// After 350, a target of 10 must turn +20 to 370 rather than -340; the duration scales
		// 2000 ms per full turn, 20 × 2000 / 360 = 111 in integer math.
		qibla.syncQiblaAndNorthArrow(350, 0, true, false);
		qibla.syncQiblaAndNorthArrow(10, 0, true, false);
		Animation turn = activity.findViewById(R.id.compassImage).getAnimation();
		// mToDegrees is read by reflection because the animation exposes no getter for it.
		assertEquals(370f, (float) ReflectionHelpers.getField(turn, "mToDegrees"), 0.01f);
		assertEquals(20 * 2000 / 360, turn.getDuration());

		List<Thread> timers = new ArrayList<>(Thread.getAllStackTraces().keySet());
		timers.removeAll(before);
		// java.util.Timer names its threads "Timer-" plus a number, which separates the polling
		// timers from other new threads.
		timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
		assertFalse(timers.isEmpty());
		// Pausing must end every timer; join waits up to 2 seconds for each one before isAlive is
		// checked.
		controller.pause();
		for (Thread timer : timers) {
			timer.join(2000);
			assertFalse(timer.isAlive());
		}
	}

	// Job 7: with the GPS provider off, opening the qibla asks to turn location on
	@Test
	public void qiblaWithGpsOffRaisesNoGpsDialog() {
		// The provider is switched off before the screen opens, so the dialog has to come from the
		// screen's start-up.
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		MainActivityTest.tapDrawerRow(activity, 2);
		assertEquals(activity.getString(R.string.nogps_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	// Rule: QiblaDirectionCalculator against bearings worked out independently (tangent-plane vector method)
	@Test
	public void calculatorMatchesIndependentBearings() {
		// Tolerance is 0.5 degree; New York covers a western longitude and Jakarta a southern
		// latitude, and 295.15 shows that results come as 0 to 360 degrees, not as negative
		// angles.
		assertEquals(105.41, QiblaDirectionCalculator.getQiblaDirectionFromNorth(36.7538, 3.0588), 0.5);
		assertEquals(119.16, QiblaDirectionCalculator.getQiblaDirectionFromNorth(48.8566, 2.3522), 0.5);
		assertEquals(58.48, QiblaDirectionCalculator.getQiblaDirectionFromNorth(40.7128, -74.0060), 0.5);
		assertEquals(295.15, QiblaDirectionCalculator.getQiblaDirectionFromNorth(-6.2088, 106.8456), 0.5);
	}

	private void sendAccelerometer(float z) {
		// Only z is set; x and y stay 0, so each reading is purely face up or face down.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0f, 0f, z }).build());
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
