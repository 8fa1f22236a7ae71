package com.zenvitro.alertservices;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Calendar;

/**
 * Client of NotifyService used by the screens that schedule the prayer alerts.
 */
public class ScheduleClient {

	// The hook into our service
	private NotifyService mBoundService;
	// The context to start the service in
	private Context mContext;

	public ScheduleClient(Context context) {
		mContext = context;
	}

	/**
	 * Binds NotifyService; the connection arrives later on the main thread.
	 */
	public void doBindService() {
		mContext.bindService(new Intent(mContext, NotifyService.class), mConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Releases the binding made by doBindService.
	 */
	public void doUnbindService() {
		mContext.unbindService(mConnection);
	}

	/**
	 * When you attempt to connect to the service, this connection will be called with the result.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder service) {
			// We have bound to the service, so keep it
			mBoundService = ((NotifyService.ServiceBinder) service).getService();
		}

		public void onServiceDisconnected(ComponentName className) {
			mBoundService = null;
		}
	};

	/**
	 * Sets the alarm through AlarmTask with the client's own context, so it does not wait for the
	 * binding. The request code identifies the alarm: a later alarm with the same code replaces it.
	 */
	public void setAlarmForNotification(Calendar c, String name, int requestCode) {
		new AlarmTask(mContext, c, name, requestCode).run();
	}
}
