/*
 * Rebuilds the app's alarm schedule when the service is created. onCreate binds a ScheduleClient
 * and then calls updatePreference, whose background task does two things in order. It first
 * cancels the NotifyService pending intents under request codes 1200 upward, one per entry of the
 * list loaded by getAllAlertArrayTimes_actived_and_not_actived. It then hands each entry of a
 * freshly read alert list, with its name, to ScheduleClient under the same code range. onDestroy
 * releases the binding.
 */
package com.zenvitro.alertservices;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.zenvitro.tools.SharedObjects;

import java.util.Calendar;
import java.util.List;

public class StartupService extends Service {
	
	/////For setting differently times of alerts from android OS////
	private ScheduleClient scheduleClient;
	/**
	 * Filled on the calling thread before the task starts; doInBackground reads its list to decide
	 * how many old request codes to cancel.
	 */
	private SharedObjects oldSharedObjects;

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		scheduleClient = new ScheduleClient(this.getApplication());
		scheduleClient.doBindService();
		
		// Reschedule all the saved alerts
		updatePreference(this.getApplication());

	}

	
	public void updatePreference(final Context mContext) {
		oldSharedObjects = new SharedObjects(mContext);
		// Must run before the task executes, or allCalendarAlerts_saved_and_notSaved would not
		// hold the loaded entries.
		oldSharedObjects.getAllAlertArrayTimes_actived_and_not_actived();
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... params) {

				SharedObjects sharedObjects = new SharedObjects(mContext);
				List<Calendar> allAlerts_saved_and_notSaved = oldSharedObjects.allCalendarAlerts_saved_and_notSaved;
				List<Calendar> allAlerts = sharedObjects.allCalendarAlerts;
				List<String> allAlertNames = sharedObjects.allAlertsNamesStack;

				AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

				// Cancel every previously scheduled alert
				for ( int i=0 ;i < allAlerts_saved_and_notSaved.size();i++){
					Intent intent = new Intent(mContext, NotifyService.class);
					intent.putExtra(NotifyService.INTENT_NOTIFY, true);
					// Index i maps to request code i+1200, the same code the scheduling loop below
					// passes; for example, the third entry uses 1202.
					final PendingIntent pIntent = PendingIntent.getService(mContext, i+1200, intent, PendingIntent.FLAG_CANCEL_CURRENT);
					am.cancel(pIntent);
					pIntent.cancel();
				}
				
				for ( int i=0 ;i < allAlerts.size();i++){
					String message = allAlertNames.get(i);

					Calendar calendar = allAlerts.get(i);
					// Date.getMonth is zero-based like Calendar.MONTH, so the value is copied
					// without adjustment.
					int mois = calendar.getTime().getMonth();
					int day = calendar.getTime().getDate();
					int hours = calendar.getTime().getHours(); 
					int minute = calendar.getTime().getMinutes();
					// Starts from now and takes the alert's year; milliseconds keep their current
					// value.
					Calendar schedTime = Calendar.getInstance();
					schedTime.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
					schedTime.set(Calendar.MONTH, mois);
					schedTime.set(Calendar.DAY_OF_MONTH, day);
					schedTime.set(Calendar.HOUR_OF_DAY, hours);
					schedTime.set(Calendar.MINUTE, minute);
					// set seconds to zero
					schedTime.set(Calendar.SECOND, 0);

					try{
						// A failure is printed and skipped, so the remaining alerts are still
						// scheduled.
						scheduleClient.setAlarmForNotification(schedTime,message,i+1200);}catch(Exception ex){ex.printStackTrace();}
				}
				return null;
			}

		};
		task.execute();
	}


	public int onStartCommand(Intent intent, int flags, int startId){
		Log.v("StartServiceAtBoot", "StartAtBootService -- onStartCommand()");

		// We want this service to continue running until it is explicitly
		// stopped, so return sticky.
		return START_STICKY;
	}


	public void onStart(Intent intent, int startId) {
		Toast.makeText(this, "ExampleMedia", Toast.LENGTH_SHORT).show();
	}

	public void onDestroy() {
		Log.v("StartServiceAtBoot", "StartAtBootService Destroyed");
		// Releases the binding made in onCreate.
		scheduleClient.doUnbindService();
	}
}
