/*
 * Shows the stored cities in a grid and, when the user taps one that is not yet current, moves the
 * prayer alarms over to it. A tap cancels the previous city's alarms, marks the tapped city
 * current in the database, saves its name in the current language to a local file, reloads the
 * grid, and then reschedules alarms on a background task through the schedule client. Old and new
 * alarms share request codes starting at 1200, so alarm slot i of the new city replaces slot i of
 * the old one. The client is bound in onCreateView and unbound in onDestroyView.
 */
package com.zenvitro.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvitro.R;
import com.zenvitro.adapter.VilleAdapter;
import com.zenvitro.alertservices.NotifyService;
import com.zenvitro.alertservices.ScheduleClient;
import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.model.Ville;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.LocallyFiles;
import com.zenvitro.tools.SharedObjects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WilayaFragment extends Fragment {
	private GridView wilayaListView;
	private TextView alert_lbl1;
	private View rootView;
	/**
	 * Rows shown in the grid; after each switch the whole list is replaced from the database
	 * rather than edited in place.
	 */
	private ArrayList<Ville> villes=new ArrayList<Ville>();
	private VilleAdapter villeAdapter;
	private MySqliteHelper mySqliteHelper;
	private ScheduleClient scheduleClient;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_wilaya, container,false);

		 alert_lbl1=(TextView)rootView.findViewById(R.id.alert_lbl1);
		// Only the exact string "FR" picks the first typeface setter; any other value, lowercase
		// "fr" included, gets the Arabic one.
		String language = Languages.getLocalLanguage(getActivity());
        if(language.equals("FR")){
        	LhachTypeFace.setOoredoo(alert_lbl1,14.0f , LhachTypeStyle.BOLD);
    	}else{
    		LhachTypeFace.setOoredooAr(alert_lbl1,14.0f , LhachTypeStyle.BOLD);
    	}

		mySqliteHelper=new MySqliteHelper(getActivity());
		mySqliteHelper.getReadableDatabase();
		villes=mySqliteHelper.get_Villes();

		villeAdapter=new VilleAdapter(getActivity(),R.layout.wilaya_item,villes);
	    wilayaListView=(GridView)rootView.findViewById(R.id.wilayaListView);
	    wilayaListView.setAdapter(villeAdapter);
	    wilayaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		     @Override
		     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	 Ville ville=villeAdapter.getItem(position);
		    	 // The current flag is stored as the strings "True" and "False", so tapping the
		    	 // city that is already current does nothing.
		    	 if(ville.getCurrent_ville().equals("False")){
		    		 // Runs before updateCurrentVille, while the database still marks the previous
		    		 // city as current.
		    		 deleteLastWilayaAlerts();
		    		 mySqliteHelper.updateCurrentVille(ville.getId());
		    		 ville.setCurrent_ville("True");
		    		 LocallyFiles locallyFiles=new LocallyFiles(getActivity());
		    		 String language = Languages.getLocalLanguage(getActivity());
		             if(language.equals("FR")){
		            	 locallyFiles.saveLocallyFile("ville", mySqliteHelper.getCurrentVilleFrancai());
		    		 }else{
		    			 locallyFiles.saveLocallyFile("ville", mySqliteHelper.getCurrentVilleArab());
		    		 }
		    		 
		    		 // Reloaded so every row's flag matches the database after the switch;
		    		 // setCurrent_ville above only changes the tapped object.
		    		 villes=mySqliteHelper.get_Villes();
		    		 villeAdapter.updateVilleList(villes);
		    		 villeAdapter.notifyDataSetChanged();
		    		 // Takes the old alert snapshot on this thread, then schedules the new alarms
		    		 // in the background.
		    		 updatePreference(getActivity());
		    	 }
		     }
		});

	    // create a client to the Schedule Service
   	    scheduleClient = new ScheduleClient(getActivity());
   	    // updatePreference uses scheduleClient from its background task, so the client must be
   	    // created and bound here, before any tap can happen.
   	    scheduleClient.doBindService();
		
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with doBindService in onCreateView, so each created view binds once and unbinds
		// once.
		scheduleClient.doUnbindService();
	}
	
	/**
	 * Cancels one PendingIntent per stored alert, with the request code 1200 + i that the alerts
	 * are set with.
	 */
	private void deleteLastWilayaAlerts(){
		SharedObjects sharedObjects=new SharedObjects(getActivity());
    	 sharedObjects.getAllAlertArrayTimes_actived_and_not_actived();
		 List<Calendar> allAlertsToSave_saved_and_notSaved=sharedObjects.allCalendarAlerts_saved_and_notSaved;
    	 
		 AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
		  // Only the list's size matters here: each index i becomes request code 1200 + i. For
		  // example, 6 stored alerts cancel codes 1200 to 1205.
		  for(int i=0;i<allAlertsToSave_saved_and_notSaved.size();i++){
			  Intent intent = new Intent(getActivity(),NotifyService.class);
		      intent.putExtra("com.blundell.tut.service.INTENT_NOTIFY", true);
	         // A PendingIntent is matched by its target and request code; extras are not part of
	         // that match, so only NotifyService and 1200 + i must line up with how the alarm was
	         // set.
	         PendingIntent pendingIntent = PendingIntent.getService(getActivity(), 1200 + i,intent, 0 );
	         am.cancel( pendingIntent );
	      }
	}
	
	/**
	 * Filled on the calling thread before the task starts and read later inside it, so a second
	 * call before the first task runs replaces the snapshot that task will read.
	 */
	private SharedObjects oldSharedObjects;
    
    public void updatePreference(final Context mContext){
    	
    	oldSharedObjects=new SharedObjects(mContext);
    	oldSharedObjects.getAllAlertArrayTimes_actived_and_not_actived();
    	
    	AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
    		
    		@Override
    		protected Void doInBackground(Void... params) {

    			// Built after the database switch; its allCalendarAlerts and allAlertsNamesStack
    			// are read straight after construction, without the
    			// getAllAlertArrayTimes_actived_and_not_actived call that the old snapshot needs.
    			SharedObjects newSharedObjects = new SharedObjects(mContext);
    			
    			List<Calendar> allAlertsToSave_saved_and_notSaved = oldSharedObjects.allCalendarAlerts_saved_and_notSaved;
    			List<Calendar> allAlertsToSave = newSharedObjects.allCalendarAlerts;
    			List<String> allAlertNames = newSharedObjects.allAlertsNamesStack;
    			
    			AlarmManager am = (AlarmManager) mContext
    					.getSystemService(Context.ALARM_SERVICE);
    			int i = 0;
    			// cancel the alarms scheduled for the previous city
    			for (i = 0; i < allAlertsToSave_saved_and_notSaved.size(); i++) {
    				Intent intent = new Intent(mContext, NotifyService.class);
    				intent.putExtra("com.blundell.tut.service.INTENT_NOTIFY", true);
    				// FLAG_CANCEL_CURRENT cancels any existing PendingIntent with this code before
    				// making a new one, which is then removed from AlarmManager and cancelled as
    				// well.
    				PendingIntent pendingIntent = PendingIntent.getService(mContext, i + 1200, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    				am.cancel(pendingIntent);
    				 pendingIntent.cancel();
    			}

    			// schedule the alarms of the newly selected city
    			for (i = 0; i < allAlertsToSave.size(); i++) {

    				// Names and times share one index, so allAlertNames needs at least as many
    				// entries as allAlertsToSave; this get sits outside the try.
    				String message = allAlertNames.get(i);
    				Calendar ca = allAlertsToSave.get(i);
    				// Date.getMonth is zero-based like Calendar.MONTH, so the value carries over
    				// unchanged; getDate gives the day of the month.
    				int monthofYear = ca.getTime().getMonth();
    				int dayOfMonth = ca.getTime().getDate();
    				int currentHour = ca.getTime().getHours();
    				int currentMinute = ca.getTime().getMinutes();

    				// Year, month, day, hour and minute are copied from the alert.
    				final Calendar calendar = Calendar.getInstance();
    				calendar.set(Calendar.YEAR, ca.get(Calendar.YEAR));
    				calendar.set(Calendar.MONTH, monthofYear);
    				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    				// DATE and DAY_OF_MONTH are the same Calendar field, so both lines store one
    				// value.
    				calendar.set(Calendar.DATE, dayOfMonth);
    				calendar.set(Calendar.HOUR_OF_DAY, currentHour);
    				calendar.set(Calendar.MINUTE, currentMinute);
    				// Seconds are zeroed, but milliseconds keep the value from getInstance, so the
    				// trigger time can fall up to 999 ms past the minute.
    				calendar.set(Calendar.SECOND, 0);

    				// The catch wraps one alarm at a time, so one failing schedule does not stop
    				// the rest.
    				try {

    					// Reuses the 1200 + i codes, so a later cancel with the same index finds
    					// this alarm.
    					scheduleClient.setAlarmForNotification(calendar,message, i + 1200);

    				} catch (Exception e) {

    					e.printStackTrace();
    				}
    			}

    			return null;
    		}
    	};
    	 task.execute();
    }
    
}
