/*
 * Lets the user pick a ville from a grid and then reschedules the notification alarms for it.
 * onCreate first turns on every alarm preference and runs annulateAllVille. It also snapshots the
 * existing alerts in oldSharedObjects before any choice is made. Tapping an unchosen ville marks
 * it current in the database and reloads the grid. The OK button goes ahead only after such a tap:
 * it sets the start-up flags that SplashScreenActivity reads, runs updatePreference to cancel the
 * old alarms and schedule the new ones, and opens MainActivity; otherwise it shows the dialog
 * prepared by showAlert.
 */
package com.zenvitro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenvitro.adapter.SettingsWilayaAdapter;
import com.zenvitro.alertservices.NotifyService;
import com.zenvitro.alertservices.ScheduleClient;
import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.model.Ville;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LocallyFiles;
import com.zenvitro.tools.SharedObjects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {

	private GridView wilayaListView;
	private SettingsWilayaAdapter villeAdapter;
	private Ville ville;
	// keep the list of Ville

	private ArrayList<Ville> villes = new ArrayList<Ville>();
	/**
	 * Set only by a grid tap that changes the current ville; it gates the OK button.
	 */
	private boolean wilayaSelected = false;
	private ImageView okBtn;
	private MySqliteHelper mySqliteHelper;
	/**
	 * Built once by showAlert and reused for every OK press made before a ville is chosen.
	 */
	private AlertDialog deleteDialog;

	private ScheduleClient scheduleClient;
	/**
	 * Static, so shared by every instance; it is assigned in onCreate before activateAllAlarm,
	 * which writes through it.
	 */
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;

	/**
	 * Alerts read in onCreate, before the user's choice, so updatePreference can cancel the alarm
	 * slots they occupied.
	 */
	private SharedObjects oldSharedObjects;
	public HashMap<String, Boolean> activedAlertstack = new HashMap<String, Boolean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		// Binding is attempted early so scheduleClient can set alarms when updatePreference runs;
		// a failure is only logged.
		scheduleClient = new ScheduleClient(this);
		try {
			scheduleClient.doBindService();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		preferences = getSharedPreferences("GlobalPreference", Context.MODE_PRIVATE);
		editor = preferences.edit();

		// Must follow the assignment of preferences above, which this call uses.
		activateAllAlarm();

		this.mySqliteHelper = new MySqliteHelper(this);
		this.mySqliteHelper.getReadableDatabase();
		this.mySqliteHelper.annulateAllVille();

		this.villes = this.mySqliteHelper.get_Villes();

		this.villeAdapter = new SettingsWilayaAdapter(this, R.layout.wilaya_item, this.villes);

		this.wilayaListView = (GridView) this.findViewById(R.id.wilayaListView);

		// Needs a non-empty list: get(0) throws IndexOutOfBoundsException when get_Villes returns
		// no rows.
		this.villes.get(0).setCurrent_ville("False");

		this.wilayaListView.setAdapter(this.villeAdapter);

		this.wilayaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				ville = villeAdapter.getItem(position);

				// Taps on a ville whose flag is already "True" are ignored, so the same choice is
				// not written twice.
				if (ville.getCurrent_ville().equals("False")) {// si la ville
																// n'a pas
																// encore etais
																// choisie

					mySqliteHelper.updateCurrentVille(ville.getId());
					ville.setCurrent_ville("True");

					// Reloads from the database so the grid shows every flag as updateCurrentVille
					// left it, not just this item's.
					villes = mySqliteHelper.get_Villes();

					villeAdapter.updateVilleList(villes);

					villeAdapter.notifyDataSetChanged();
					wilayaSelected = true;
				}

			}
		});

		Languages.changeLocalLanguage(this, "AR");

		showAlert();// prepare le dialogue affiche si aucune wilaya n'est choisie

		this.okBtn = (ImageView) this.findViewById(R.id.oki);

		this.okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (wilayaSelected) {
					// mettre isnotfirstStart et isalreadyupdated a true

					editor.putBoolean("isnotfirstStart", true).commit();

					editor.putBoolean("isalreadyupdated", true).commit();

					updatePreference(SettingsActivity.this);

					// passer a l'acceuil
					Intent mIntent = new Intent(SettingsActivity.this, MainActivity.class);
					SettingsActivity.this.startActivity(mIntent);
					SettingsActivity.this.finish();
				} else
					deleteDialog.show();
			}
		});

		// The snapshot is taken before any tap; activedAlertstack then refers to the same map
		// object that SharedObjects filled.
		oldSharedObjects = new SharedObjects(this);
		oldSharedObjects.getAllAlertArrayTimes_actived_and_not_actived();
		activedAlertstack = oldSharedObjects.activedAlertstack;

	}

	

	/**
	 * Sets all seven alarm preference keys to true, each through its own asynchronous apply.
	 */
	private void activateAllAlarm() {

		preferences.edit().putBoolean("preftafyil", true).apply();
		preferences.edit().putBoolean("prefsahour", true).apply();
		preferences.edit().putBoolean("preffajr", true).apply();
		preferences.edit().putBoolean("prefdhohr", true).apply();
		preferences.edit().putBoolean("prefasr", true).apply();
		preferences.edit().putBoolean("prefmaghreb", true).apply();
		preferences.edit().putBoolean("prefisha", true).apply();
		preferences.edit().apply();

	}

	/**
	 * The ouiBtn in the inflated layout dismisses the dialog. The width is the display width less
	 * 150 px, so a 1080 px display gives a 930 px dialog.
	 */
	public void showAlert() {
		View deleteDialogView = LayoutInflater.from(this).inflate(R.layout.alert, null);

		deleteDialog = new AlertDialog.Builder(this).create();

		deleteDialog.setView(deleteDialogView);

		deleteDialogView.findViewById(R.id.ouiBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();

			}
		});

		deleteDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.alertshape));

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

		lp.copyFrom(deleteDialog.getWindow().getAttributes());

		lp.width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth() - 150;

		deleteDialog.getWindow().setAttributes(lp);

	}

	/**
	 * Works off the UI thread. It first cancels one alarm slot for each alert in the old snapshot.
	 * It then schedules each alert of a freshly built SharedObjects under request code 1200 plus
	 * its index, with the name at the same index as the message.
	 */
	public void updatePreference(final Context context) {

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... arg0) {
				SharedObjects newSharedObjects = new SharedObjects(SettingsActivity.this);
				
				// handle deletion of alert before done with old ville
				List<Calendar> allAlertsToSave_saved_and_notSaved = oldSharedObjects.allCalendarAlerts_saved_and_notSaved;

				// handle create of alert from new ville
				List<Calendar> allAlertsToSave = newSharedObjects.allCalendarAlerts;
				List<String> allAlertNames = newSharedObjects.allAlertsNamesStack;
				
				
				LocallyFiles locallyFiles = new LocallyFiles(SettingsActivity.this);
				// Writes SharedObjects.selectedVille to a local file as it stands once the new
				// SharedObjects has been built.
				locallyFiles.saveLocallyFile("ville", SharedObjects.selectedVille);
				

				AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

				// AlarmManager.cancel matches alarms by an equal intent, so rebuilding the
				// NotifyService intent with request code 1200 + i reaches the alarm in that slot;
				// FLAG_CANCEL_CURRENT also drops any existing PendingIntent for it.
				for (int i = 0; i < allAlertsToSave_saved_and_notSaved.size(); i++) {
					Intent intent = new Intent(SettingsActivity.this, NotifyService.class);
					intent.putExtra("com.blundell.tut.service.INTENT_NOTIFY", true);

					PendingIntent pendingIntent = PendingIntent.getService(SettingsActivity.this, (1200 + i), intent,
							PendingIntent.FLAG_CANCEL_CURRENT);
					am.cancel(pendingIntent);
					pendingIntent.cancel();
				}

				for (int i = 0; i < allAlertsToSave.size(); i++) {
					String message = allAlertNames.get(i);
					Calendar calendar = allAlertsToSave.get(i);

					// Only month, day, hour and minute are copied, read through the local-time
					// Date getters; seconds become 0 and milliseconds keep the current value. For
					// example, an alert at 05:12:37 on day 14 of month index 2 becomes 05:12:00 on
					// that day of the alert's year.
					int month = calendar.getTime().getMonth();
					int day = calendar.getTime().getDate();
					int hour = calendar.getTime().getHours();
					int minutes = calendar.getTime().getMinutes();

					Calendar c = Calendar.getInstance();
					c.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
					c.set(Calendar.MONTH, month);
					c.set(Calendar.DAY_OF_MONTH, day);
					c.set(Calendar.DATE, day);

					c.set(Calendar.HOUR_OF_DAY, hour);
					c.set(Calendar.MINUTE, minutes);
					c.set(Calendar.SECOND, 0);

					try {
						scheduleClient.setAlarmForNotification(c, message, (1200 + i));// l'id
																						// d'un
																						// alerte
																						// est
																						// son
																						// numero
																						// d'ordre
																						// +
																						// 1200

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				return null;
			}
		}.execute();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_settings, menu);
		return true;

		
	}

	/**
	 * The settings item is consumed with no further action; any other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	
	

}
