package com.zenvitro.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.zenvitro.R;

/**
 * Dialogs raised by the screens: leaving the app and location turned off.
 */
public class CloseAppAlert {

	/**
	 * Asks before leaving: "yes" finishes the activity, "no" only closes the dialog.
	 */
	public static void askUser(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.closeapp_message)
				.setPositiveButton(R.string.closeapp_oui, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton(R.string.closeapp_non, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}

	/**
	 * Says that location is off, with a button to the system location settings and one that
	 * closes the dialog.
	 */
	public static void noGPSfound(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.nogps_title)
				.setMessage(R.string.nogps_message)
				.setPositiveButton(R.string.nogps_parametres, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton(R.string.nogps_fermer, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}
}
