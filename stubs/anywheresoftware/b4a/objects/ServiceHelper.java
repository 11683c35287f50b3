/*
 * Stand-in for B4A's ServiceHelper, written from this app's calls: puts a service in the
 * foreground and takes it out.
 */
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Nothing has to be prepared once per process here. */
	public static void init() {
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	public void StopForeground(int id) {
		service.stopForeground(true);
	}
}
