package com.zenvitro.alertservices;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LocallyFiles;

import java.util.Calendar;

/**
 * Service that shows the prayer time notification when an alarm goes off.
 * 
 * <p>
 * Notice the use of the {@link NotificationManager} when interesting things
 * happen in the service. This is generally how background services should
 * interact with the user, rather than doing something more disruptive such as
 * calling startActivity().
 */
public class NotifyService extends Service {
	// Unique id to identify the notification.
	private static final int NOTIFICATION = 123;
	// Name of an intent extra we can use to identify if this service was started to create a notification	
	public static final String INTENT_NOTIFY = "com.example.tut.service.INTENT_NOTIFY";
	// The system notification manager
	private NotificationManager mNM;
	// Message to display in the notification along with time set from the dialog
	public static final String INTENT_MSG = "msg";
	/**
	 * Last non-null INTENT_MSG received; showNotification matches prayer names inside it, so it
	 * must be set before a notify intent arrives.
	 */
	private String title;


	@Override
	public void onCreate() {
		Log.i("NotifyService", "onCreate()  notify");

		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("LocalService", "Received start id " + startId + ": " + intent);

		// A start without a message keeps the previous title.
		if(intent.getStringExtra(INTENT_MSG) != null){
			title = intent.getStringExtra(INTENT_MSG);
		}

		// Display a notification about us starting. We put an icon in the status bar.
		if (intent.getBooleanExtra(INTENT_NOTIFY, false)){
			// showNotification ends with stopSelf, so the service stops after each notification.
			showNotification();
		}else{
			Log.d("notify test 1", "boolean false from intent");
		}

		// The service is not restarted if it is killed.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	// This is the object that receives interactions from clients.
	private final IBinder mBinder = new ServiceBinder();

	/**
	 * Class for clients to access. Because we know this service always runs in
	 * the same process as its clients, we don't need to deal with IPC.
	 */
	public class ServiceBinder extends Binder {
		NotifyService getService() {
			return NotifyService.this;
		}
	}


	/**
	 * Show a notification for the prayer named in the received message.
	 */
	@SuppressWarnings("deprecation")
	private void showNotification() {


		int icon = R.mipmap.ic_launcher;
		// Set the icon, scrolling text and timestamp
		CharSequence text ;

		String ville = new LocallyFiles(getApplicationContext()).getFileContentText("ville");

		String[] villeSplit = ville.split("-");
		
		String Madina ;
		
		String Salat ;
		
		String adhanTitle;

		Log.d("notify test 2", Languages.getLocalLanguage(getApplicationContext()));
		// Only "FR" selects French; any other language value gets the Arabic text.
		if(Languages.getLocalLanguage(getApplicationContext()).equals("FR")){
			Madina = " \u00e0\u00a0";
			Salat = "";
			text = "C\u2019est l\u2019heure";
			adhanTitle = "";
			// Case-sensitive substring checks where the first match wins, in the order Fajr,
			// Dhohr, ASr, Maghreb, Isha, Sahour. A title with none of these leaves Salat and
			// adhanTitle empty.
			if (title.contains("Fajr")){
				Salat = "de pri\u00e8re Al-Sobh";
				adhanTitle = "Al-Sobh";
			}else if (title.contains("Dhohr")){
				Salat = "de pri\u00e8re Al-Dhoher";
				adhanTitle = "Al-Dhoher";
			}else if (title.contains("ASr")){
				Salat = "de pri\u00e8re Al-Asr";
				adhanTitle = "Al-Asr";
			}else if (title.contains("Maghreb")){
				Salat = "de pri\u00e8re Al-Maghreb";
				adhanTitle = "Al-Maghreb";
			}else if (title.contains("Isha")){
				Salat = "de pri\u00e8re Al-Icha";
				adhanTitle = "Al-Icha";
			}else if (title.contains("Sahour")){
				Salat = "d'Al Imsak";
				adhanTitle = "Al Imsak";
			}
		}else {
			text = " \u062d\u0627\u0646 \u0627\u0644\u0622\u0646 \u0645\u0648\u0639\u062f";
			Salat = "";
			Madina = " \u0628\u0645\u062f\u064a\u0646\u0629 ";
			if (title.contains("Fajr")){
				Salat = "\u0623\u0630\u0627\u0646 \u0627\u0644\u0635\u0628\u0640\u0640\u062d";
			}else if (title.contains("Dhohr")){
				Salat = "\u0623\u0630\u0627\u0646 \u0627\u0644\u0638\u0647\u0640\u0631";
			}else if (title.contains("ASr")){
				Salat = "\u0623\u0630\u0627\u0646 \u0627\u0644\u0639\u0635\u0640\u0640\u0631";
			}else if (title.contains("Maghreb")){
				Salat = "\u0623\u0630\u0627\u0646 \u0627\u0644\u0645\u063a\u0640\u0631\u0628";
			}else if (title.contains("Isha")){
				Salat = "\u0623\u0630\u0627\u0646 \u0627\u0644\u0639\u0634\u0640\u0640\u0640\u0627\u0621";
			}else if (title.contains("Sahour")){
				Salat = "\u0627\u0644\u0625\u0645\u0633\u0627\u0643";
			}
			// In Arabic the notification title is the same as the prayer text.
			adhanTitle = Salat;
		}

		// French example: a title containing "Maghreb" gives "C’est l’heure de prière Al-Maghreb
		// à" followed by a no-break space and the ville content.
		CharSequence contentText = text+" "+Salat+Madina+ville;
		long when = System.currentTimeMillis(); 

		// The ticker text is only the opening phrase, without the prayer or city.
		Notification notification = new Notification(icon, text, when);

		// The PendingIntent to launch our activity if the user selects this notification
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,new Intent(this, MainActivity.class), 0);

		// Set the info for the views that show in the notification panel.
		notification.setLatestEventInfo(this,adhanTitle, contentText, contentIntent);

		// When preftafyil is true, the bundled sound plays instead of the defaults. Otherwise the
		// default sound, vibration and lights are used.
		SharedPreferences isAlert = getSharedPreferences("GlobalPreference", MODE_PRIVATE);
		boolean isAlertActivated = isAlert.getBoolean("preftafyil", false);
		if (isAlertActivated){
			notification.sound= Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.convertedsound);
			Log.d("notify test 3", "isAlertActivated");
		}else{
			notification.defaults = Notification.DEFAULT_ALL;
		}
		
		// Tapping the notification removes it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;


		// Send the notification.
		mNM.cancelAll();
		// cancelAll clears earlier alerts so only the newest shows. The id is the current time cut
		// to int, so each alert gets its own id.
		mNM.notify((int) Calendar.getInstance().getTimeInMillis(), notification);

		// Stop the service when we are finished
		stopSelf();
	}
}
