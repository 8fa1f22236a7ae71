/*
 * Shows a random entry from boukalette.json, in French or Arabic, when the accelerometer reports a
 * strongly negative x value, and vibrates briefly while the fragment is resumed. onCreateView
 * loads the entries and registers the deprecated SensorListener. onSensorChanged throttles the
 * readings and picks an entry through getRandomBoukala. onResume and onPause toggle isPresent,
 * which gates the vibration, and onDestroyView unregisters the listener.
 */
package com.zenvitro.fragment;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvitro.R;
import com.zenvitro.model.Boukalette;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class BoukaletFragment extends Fragment implements SensorListener {

	private static final int SHAKE_THRESHOLD = 800;

	private SensorManager sensorMgr;

	/**
	 * Starts at -1 so the first reading always passes the 100 ms throttle.
	 */
	private long lastUpdate = -1;
	private float last_x, last_y, last_z;
	private float x, y, z;

	private ArrayList<Boukalette> allBoukalettes = new ArrayList<Boukalette>();
	/**
	 * True between onResume and onPause; only then does a new entry also trigger the 100 ms
	 * vibration.
	 */
	public boolean isPresent = true;
	public Vibrator levibreur;
	TextView boukala;
	TextView lblbouk;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_boukalet, container, false);

		boukala = (TextView) root.findViewById(R.id.boukala);
		lblbouk = (TextView) root.findViewById(R.id.lblbouk);

		LhachTypeFace.setOoredoo(lblbouk, 14, LhachTypeStyle.BOLD);
		LhachTypeFace.setOoredoo(boukala, 16, LhachTypeStyle.REGULAR);

		// Any exception during setup is caught with no action, leaving allBoukalettes empty or
		// unfilled while the view is still returned.
		try {
			isPresent = true;

			sensorMgr = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
			levibreur = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

			boolean accelSupported = sensorMgr.registerListener(this, SensorManager.SENSOR_ACCELEROMETER,
					SensorManager.SENSOR_DELAY_GAME);
			allBoukalettes = new ArrayList<Boukalette>();

			// registerListener returns false when no accelerometer is available, and the listener
			// is then removed again.
			if (!accelSupported) {
				sensorMgr.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);

			}

			LocallyFiles mLocallyfiles = new LocallyFiles(getActivity());
			JSONObject jsonObject = mLocallyfiles.getFileContent("boukalette.json");

			// With no file content the list stays empty, and matching readings then clear the text
			// instead of showing an entry.
			if (jsonObject != null) {
				allBoukalettes = Boukalette.getItemsList(jsonObject);
			}

		} catch (Exception e) {

		}

		return root;
	}

	public void onSensorChanged(int sensor, float[] values) {
		try {
			if (sensor == SensorManager.SENSOR_ACCELEROMETER) {
				long curTime = System.currentTimeMillis();
				if ((curTime - lastUpdate) > 100) { // interval du vibration
					long diffTime = (curTime - lastUpdate);
					lastUpdate = curTime;
					x = values[SensorManager.DATA_X];
					y = values[SensorManager.DATA_Y];
					z = values[SensorManager.DATA_Z];
					// In effect the test passes only when x, rounded to four decimals, is below
					// -10; for example, -10.5 shows an entry while -9.8 does not, and the first
					// clause always holds when the second does.
					if (!(Round(x, 4) > 10.0000) && Round(x, 4) < -10.0000) { // if veticale
						if (allBoukalettes.size() > 0) {

							String randomBoukala = getRandomBoukala();
							Log.d("", randomBoukala);

							boukala.setText(Html.fromHtml(randomBoukala));

							if (isPresent) {
								levibreur.vibrate(100);

							}

						} else {
							boukala.setText("");
						}

					}
					float speed = Math.abs(x + y + z - last_x - last_y - last_z) / diffTime * 10000;

					if (speed > SHAKE_THRESHOLD) {
					}
					last_x = x;
					last_y = y;
					last_z = z;

				}

			}

		} catch (Exception e) {
			boukala.setText("bou test exepltion");
			Log.e("bokala", e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Requires a non-empty list, since Random.nextInt(0) throws; onSensorChanged checks the size
	 * first. The language is taken from the static Languages.myLocale rather than from
	 * getLocalLanguage.
	 */
	private String getRandomBoukala() {

		Random randomGenerator = new Random();
		int size = allBoukalettes.size();
		int randomInt = randomGenerator.nextInt(size);

		Log.d("index of this bokala", "" + randomInt);

		if (Languages.myLocale.equals("FR")) {

			String ss = allBoukalettes.get(randomInt).getDescriptionFR();
			Log.d("", ss);
			return ss;

		} else {

			return allBoukalettes.get(randomInt).getDescriptionAR();
		}
	}

	/**
	 * Scales by 10^Rpl, rounds to an int and scales back; for example, Round(-10.00004f, 4) gives
	 * -100000.4, then -100000, then -10.0.
	 */
	public static float Round(float Rval, int Rpl) {

		float p = (float) Math.pow(10, Rpl);
		float tmp = Math.round(Rval * p);
		return tmp / p;
	}

	public void onAccuracyChanged(int sensor, int accuracy) {
	}

	@Override
	public void onResume() {
		isPresent = true;
		super.onResume();

		// Reloads the label and resets both fonts for the current language; the body text drops
		// from the 16 set in onCreateView to 14.
		lblbouk.setText(getResources().getString(R.string.descrition_boukalet));

		if (Languages.getLocalLanguage(getActivity()).equals("FR")) {
			LhachTypeFace.setOoredoo(lblbouk, 14, LhachTypeStyle.BOLD);
			LhachTypeFace.setOoredoo(boukala, 14, LhachTypeStyle.REGULAR);
		} else {
			LhachTypeFace.setOoredooAr(lblbouk, 14, LhachTypeStyle.BOLD);
			LhachTypeFace.setOoredooAr(boukala, 14, LhachTypeStyle.REGULAR);
		}

	}

	@Override
	public void onPause() {
		isPresent = false;
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The listener registered in onCreateView goes with the view.
		sensorMgr.unregisterListener(this);
	}
}
