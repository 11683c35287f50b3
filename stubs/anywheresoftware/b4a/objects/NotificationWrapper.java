/*
 * Stand-in for B4A's NotificationWrapper, written from this app's calls: builds a status-bar
 * notification whose tap opens an activity module.
 */
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class NotificationWrapper {
	private Context context;
	private int icon;
	private int flags;
	private int defaults;
	private String title;
	private String body;
	private PendingIntent contentIntent;

	public void Initialize() {
		flags = 0;
		defaults = Notification.DEFAULT_ALL;
	}

	/** The drawable resource of that name, or none for "". */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		icon = name.length() == 0 ? 0 : c.getResources().getIdentifier(name, "drawable", c.getPackageName());
	}

	private void setFlag(int flag, boolean on) {
		flags = on ? flags | flag : flags & ~flag;
	}

	private void setDefault(int value, boolean on) {
		defaults = on ? defaults | value : defaults & ~value;
	}

	public void setAutoCancel(boolean value) {
		setFlag(Notification.FLAG_AUTO_CANCEL, value);
	}

	public void setOnGoingEvent(boolean value) {
		setFlag(Notification.FLAG_ONGOING_EVENT, value);
	}

	public void setInsistent(boolean value) {
		setFlag(Notification.FLAG_INSISTENT, value);
	}

	public void setLight(boolean value) {
		setDefault(Notification.DEFAULT_LIGHTS, value);
	}

	public void setSound(boolean value) {
		setDefault(Notification.DEFAULT_SOUND, value);
	}

	public void setVibrate(boolean value) {
		setDefault(Notification.DEFAULT_VIBRATE, value);
	}

	public void SetInfo(BA ba, String title, String body, Object activity) {
		context = ba.context;
		this.title = title;
		this.body = body;
		Intent i = new Intent(context, (Class<?>) activity);
		contentIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public Notification getObject() {
		Notification n = new Notification.Builder(context).setSmallIcon(icon).setContentTitle(title)
				.setContentText(body).setContentIntent(contentIntent).setDefaults(defaults).build();
		n.flags |= flags;
		return n;
	}

	public void Notify(int id) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, getObject());
	}
}
