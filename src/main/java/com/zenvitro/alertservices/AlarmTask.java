package com.zenvitro.alertservices;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * When run, schedules a single alarm that starts NotifyService at the given date with the message
 * attached.
 */
public class AlarmTask implements Runnable{
    // The date selected for the alarm
    private final Calendar date;
    // The android system alarm manager
    private final AlarmManager am;
    // Your context to retrieve the alarm manager from
    private final Context context;
    
    private int requestCode;

    private final  String  message;
    
    /**
     * id becomes the pending intent's request code, so reusing an id replaces the earlier alarm
     * with that code.
     */
    public AlarmTask(Context context, Calendar calendar, String msg, int id) {
        this.context = context;
        this.am = (AlarmManager)this.context.getSystemService(Context.ALARM_SERVICE);
        this.date = calendar;
        this.message = msg;
        this.requestCode = id;
    }
    
    public void run() {
        // Put in extra string into the intent
		Intent intent = new Intent(context, NotifyService.class);
		intent.putExtra(NotifyService.INTENT_NOTIFY, true);
		intent.putExtra(NotifyService.INTENT_MSG, message);
		int t=(int) date.getTimeInMillis();
		System.out.println("Alarm Task --- t =" +t);
        // Finally, schedule the actual notification
		final PendingIntent pIntent = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		// FLAG_CANCEL_CURRENT drops any matching pending intent first. RTC does not wake the
		// device, so a sleeping device gets the alarm on its next wake.
		am.set(AlarmManager.RTC, date.getTimeInMillis(), pIntent);
    }
}
