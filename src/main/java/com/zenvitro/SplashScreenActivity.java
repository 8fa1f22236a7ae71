/*
 * Decides at launch which screen comes next, using two flags in the GlobalPreference file that
 * SettingsActivity's OK button sets. When "isnotfirstStart" is unset, it downloads a set of JSON
 * feeds in the background and then opens SettingsActivity. When both flags are set it goes
 * straight to MainActivity. When only the first is set, it cancels the alarm slots listed by
 * SharedObjects and reopens SettingsActivity. It also holds a cancel-then-schedule alarm routine,
 * a handler that counts messages before navigating, and three threads that each download a further
 * group of feeds.
 */
package com.zenvitro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;

import com.zenvitro.alertservices.NotifyService;
import com.zenvitro.alertservices.ScheduleClient;
import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.tools.SharedObjects;
import com.zenvitro.tools.SynchronizeData;

import java.util.Calendar;
import java.util.List;

public class SplashScreenActivity extends ActionBarActivity {

    private MySqliteHelper mySqliteHelper;

    /**
     * Static, so shared by every instance; assigned in onCreate before onResume reads it.
     */
    private static SharedPreferences preferences;

    private static SharedPreferences.Editor editor;

    public int numThread = 0;// incremented each time mHandler receives a message

    private SharedObjects oldSharedObjects;

    private ScheduleClient scheduleClient;

    /**
     * Each message runs on the thread that created the handler: it increments numThread and
     * navigates through startLngActivity. Returning false lets Handler.handleMessage run as well.
     */
    private Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ++numThread;

            startLngActivity();

            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        mySqliteHelper= new MySqliteHelper(this);
        // Opens the database here, before the screens that follow read villes from it.
        mySqliteHelper.getWritableDatabase();

        preferences = getSharedPreferences("GlobalPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();






    }


    @Override
    public void onResume() {
        super.onResume();

        // Holds the "isnotfirstStart" flag: false until SettingsActivity's OK button stores true.
        boolean isFirstStart = preferences.getBoolean("isnotfirstStart", false);

        boolean isAlreadyUpdated = preferences.getBoolean("isalreadyupdated", false);

        Log.d("isFirstStart", isFirstStart+"");
        Log.d("isAlreadyUpdated", isAlreadyUpdated+"");


        // The routing lives in onResume, so it runs each time the activity comes to the front.
        // Both flag-set branches finish the splash at once, while the download branch finishes it
        // later, in Update.
        if (isFirstStart ) {

            if (isAlreadyUpdated) {
                Intent mIntent=new Intent(this,MainActivity.class);
                startActivity(mIntent);
                finish();
            } else {

                // Clears the alarm slots before SettingsActivity lets a ville be chosen again.
                deleteLastWilayaAlerts();

                Intent mIntent=new Intent(this,SettingsActivity.class);
                startActivity(mIntent);
                finish();
            }


        }
        else
        {
            Log.d("not in inInBack", "not in inInBack");
            // Navigation waits for every download to return, in Update.onPostExecute.
            new Update().execute();
        }


    }


    /**
     * Routes on the same flag as onResume: false opens SettingsActivity and true opens
     * MainActivity. finish removes the splash from the back stack.
     */
    private void startLngActivity(){

        boolean isFirstStart = preferences.getBoolean("isnotfirstStart", false);

        Intent mIntent;
        if (!isFirstStart)

            mIntent=new Intent(this,SettingsActivity.class);
        else
            mIntent=new Intent(this,MainActivity.class);

        startActivity(mIntent);
        finish();
    }


    /**
     * With flags 0, getService returns the existing PendingIntent for slot 1200 + i, or creates a
     * matching one. AlarmManager.cancel then removes any alarm with an equal intent. The
     * PendingIntent itself stays in place, unlike in updatePreference.
     */
    private void deleteLastWilayaAlerts(){

        SharedObjects sharedObjects = new SharedObjects(this);

        sharedObjects.getAllAlertArrayTimes_actived_and_not_actived();

        List<Calendar> allAlertsToSave_saved_and_notSaved = sharedObjects.allCalendarAlerts_saved_and_notSaved;

        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

        for(int i = 0; i<allAlertsToSave_saved_and_notSaved.size(); i++)
        {
            Intent intent = new Intent(this, NotifyService.class);
            intent.putExtra("com.blundell.tut.service.INTENT_NOTIFY", true);


            PendingIntent pendingIntent =
                    PendingIntent.getService(this, (1200+i), intent, 0);

            am.cancel(pendingIntent);


        }

    }

    /**
     * Uses the same cancel-then-schedule pass as SettingsActivity.updatePreference. The old
     * snapshot and the ScheduleClient are built on the calling thread from the given context.
     */
    public void updatePreference(final Context context)
    {
        oldSharedObjects = new SharedObjects(context);

        oldSharedObjects.getAllAlertArrayTimes_actived_and_not_actived();
        scheduleClient = new ScheduleClient(context);

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... arg0) {
                SharedObjects newSharedObjects = new SharedObjects(context);

                //handle deletion of alert before done with old ville
                List<Calendar> allAlertsToSave_saved_and_notSaved = oldSharedObjects.allCalendarAlerts_saved_and_notSaved;

                //handle create of alert from new ville
                List<Calendar> allAlertsToSave = newSharedObjects.allCalendarAlerts;
                List<String> allAlertNames = newSharedObjects.allAlertsNamesStack;

                AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);

                for(int i = 0; i<allAlertsToSave_saved_and_notSaved.size(); i++)
                {
                    Intent intent = new Intent(context, NotifyService.class);
                    intent.putExtra("com.blundell.tut.service.INTENT_NOTIFY", true);

                    PendingIntent pendingIntent =
                            PendingIntent.getService(context, (1200+i), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    am.cancel(pendingIntent);
                    pendingIntent.cancel();

                }

                // Names are paired with alerts by index, so allAlertNames needs at least as many
                // entries as allAlertsToSave.
                for(int i = 0; i<allAlertsToSave.size(); i++){
                    String message = allAlertNames.get(i);
                    Calendar calendar = allAlertsToSave.get(i) ;

                    // Only month, day, hour and minute come from the alert; seconds are zeroed and
                    // milliseconds keep the current value.
                    int month= calendar.getTime().getMonth();
                    int day= calendar.getTime().getDate();
                    int hour= calendar.getTime().getHours();
                    int minutes= calendar.getTime().getMinutes();

                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    c.set(Calendar.MONTH, month);
                    c.set(Calendar.DAY_OF_MONTH,day);
                    c.set(Calendar.DATE, day);

                    c.set(Calendar.HOUR_OF_DAY, hour);
                    c.set(Calendar.MINUTE, minutes);
                    c.set(Calendar.SECOND, 0);

                    try {
                        scheduleClient.setAlarmForNotification(c, message, (1200 + i));//l'id d'un alerte est son numero d'ordre + 1200

                    }catch (Exception e){e.printStackTrace();
                    }

                }

                return null;
            }
        }.execute();

    }

    /**
     * Runs the six downloads one after another on a background thread. onPostExecute runs on the
     * UI thread after all of them return and always opens SettingsActivity.
     */
    class Update extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... arg0) {
            SynchronizeData synchronizeData = new SynchronizeData(SplashScreenActivity.this);
            Log.d("is here","is here");
            synchronizeData.downloadJSON("http://content.example/json/souwar-mp3.json", "sowar.json");
            synchronizeData.downloadJSON("http://content.example/json/souwar.json", "sowarpdf.json");
            synchronizeData.downloadJSON("http://content.example/json/allah.json", "nomsallah.json");
            synchronizeData.downloadJSON("http://content.example/json/feed7.json", "adiaa.json");
            synchronizeData.downloadJSON("http://content.example/json/feed3.json", "hadith.json");
            synchronizeData.downloadJSON("http://content.example/json/feed5.json", "nasaihSahia.json");

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Intent mIntent = new Intent(SplashScreenActivity.this, SettingsActivity.class);
            startActivity(mIntent);
            finish();
        }
    }

    /**
     * Once started, downloads three feeds in sequence on its own thread and navigates nowhere.
     */
    class UPD0 extends Thread {
        public void run() {
            super.run();
            SynchronizeData synchronizeData = new SynchronizeData(SplashScreenActivity.this);
            synchronizeData.downloadJSON("http://content.example/json/recette1.json","recettes_alg.json");
            synchronizeData.downloadJSON("http://content.example/json/recette2.json","recettes_interna.json");
            synchronizeData.downloadJSON("http://content.example/json/recette3.json","recettes_gateaux.json");
        }
    }
    /**
     * Eight feeds in sequence, several of them written to the same file names that Update uses.
     */
    class UPD1 extends Thread {
        public void run() {
            super.run();
            SynchronizeData synchronizeData = new SynchronizeData(SplashScreenActivity.this);
            synchronizeData.downloadJSON("http://content.example/json/feed7.json","adiaa.json");
            synchronizeData.downloadJSON("http://content.example/json/feed3.json","hadith.json");
            synchronizeData.downloadJSON("http://content.example/json/feed5.json","nasaihSahia.json");
            synchronizeData.downloadJSON("http://content.example/json/feed4.json","nasaihDinia.json");
            synchronizeData.downloadJSON("http://content.example/json/programmetv.json","chaineTv.json");
            synchronizeData.downloadJSON("http://content.example/json/feed8.json","astuses.json");
            synchronizeData.downloadJSON("http://content.example/json/souwar-mp3.json","sowar.json");
            synchronizeData.downloadJSON("http://content.example/json/souwar.json","sowarpdf.json");
        }
    }
    /**
     * Five further feeds, downloaded in sequence.
     */
    class UPD2 extends Thread {
        public void run() {
            super.run();
            SynchronizeData synchronizeData = new SynchronizeData(SplashScreenActivity.this);
            synchronizeData.downloadJSON("http://content.example/json/allah.json","nomsallah.json");
            synchronizeData.downloadJSON("http://content.example/json/feed2.json","sahaba.json");
            synchronizeData.downloadJSON("http://content.example/json/feed10.json","faithistorique.json");
            synchronizeData.downloadJSON("http://content.example/json/cartevoeux.json","card.json");
            synchronizeData.downloadJSON("http://content.example/json/feed6.json","boukalette.json");
        }
    }


}
