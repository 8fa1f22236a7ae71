package com.zenvitro.alertservices;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Cancels the scheduled notification whose pending intent matches this service intent and a
 * request code taken from the alarm time.
 */
public class DeleteAlarmTask implements Runnable{
	
    // The date selected for the alarm
    private final Calendar date;
    // The android system alarm manager
    private final AlarmManager am;
    // Your context to retrieve the alarm manager from
    private final Context context;

    public DeleteAlarmTask(Context context,Calendar calendar) {
        this.context = context;
        this.am = (AlarmManager)this.context.getSystemService(Context.ALARM_SERVICE);
        this.date = calendar;
        
    }
    
    /**
     * The int cast keeps only the low 32 bits of the millisecond time, and cancel only matches an
     * alarm scheduled with that same request code.
     */
    public void run() {
            Intent intent = new Intent(context, NotifyService.class);
            intent.putExtra(NotifyService.INTENT_NOTIFY, true);
            // The alarm time is used as the request code of the pending intent
            int t=(int) date.getTimeInMillis();
    		
            // Cancel the matching scheduled notification
            final PendingIntent pIntent = PendingIntent.getService(context, t, intent,0);
            // Extras are ignored when pending intents are matched; the component and request code
            // decide.
            am.cancel(pIntent);
            
    }};
