/*
 * Runs the screen that appears while a call rings. The screen has a button that answers the call
 * and a label that closes the screen. The button's position and an optional hint come from saved
 * settings. Android lifecycle callbacks become named events ("activity_create", "activity_resume",
 * "activity_pause", key and menu-click events), which the process-wide processBA raises into the
 * static underscore methods at the end. Creation has two stages: onCreate installs an empty
 * BALayout and polls until it has a size, and only then is the activity BA built, the globals set
 * up and create and resume raised. Static fields such as mostCurrent, isFirst and previousOne
 * carry state between instances within one process.
 */
package cb56.answercalleasypro;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class answercall extends Activity implements B4AActivity{
	/**
	 * Instance currently in front: set in onCreate and onResume, cleared in onPause. Every static
	 * event handler below reads it, so those handlers need a live, laid-out screen.
	 */
	public static answercall mostCurrent;
	/**
	 * Makes sure WaitForLayout runs the second stage once per onCreate; onCreate resets it to
	 * false each time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first create event of the process has been raised; it decides whether
	 * processBA is built and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built once when isFirst is set; every event of this screen is
	 * raised through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
    private static final boolean fullScreen = false;
    private static final boolean includeTitle = true;
    /**
     * Instance that paused without finishing, held weakly so a stale activity is not kept alive;
     * the next onCreate finishes it so only one copy stays.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an activity_keypress handler exists; null means it has not been
     * checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonanswer = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelcancel = null;
public cb56.answercalleasypro.main _main = null;
public cb56.answercalleasypro.answercallservice _answercallservice = null;
public cb56.answercalleasypro.gl _gl = null;
public cb56.answercalleasypro.options1 _options1 = null;

/**
 * Builds the Android menu from items gathered through addMenuItem, and returns false, so no menu
 * shows, when none were added.
 */
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
	if (menuItems == null)
		return false;
	for (final B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        // setShowAsAction is reached by reflection and only on Honeycomb or later; a failure is
        // printed and the item stays in the overflow menu.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
                if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		// Event names are lower-cased with BA.cul, so an item whose event name is "Exit" raises
		// "exit_click".
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}
@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	
	public static Class<?> getObject() {
		return answercall.class;
	}
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // On the first creation in the process, the shared BA is built and its handler methods
        // loaded from this class, and the display density is passed to BALayout. Otherwise, an
        // instance that paused without finishing is finished here.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "cb56.answercalleasypro", "answercall");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (answercall).");
				p.finish();
			}
		}
        mostCurrent = this;
        // Drops the link to the old activity BA until afterFirstLayout supplies a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The layout has no size until Android measures it, so the second stage is posted with a 5
		// ms delay instead of being run now.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while the layout width is 0. Once the layout is measured, it
	 * copies the measured size into the layout params and runs the second stage. It returns at
	 * once if the flag is already set.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// Order matters: activityBA must exist before the ActivityWrapper and before the globals
		// and create handlers, which all read mostCurrent.activityBA.
		activityBA = new BA(this, layout, processBA, "cb56.answercalleasypro", "answercall");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        // The "globals" event replaces the button and label wrappers before activity_create loads
        // the layout.
        initializeGlobals();
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        
        Common.Log("** Activity (answercall) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as the first-time argument and cleared right after, so a later create
        // in this process gets false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while create ran, the resume stage is skipped for
		// this older one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (answercall) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Rebuilds the options menu so that items added during create appear.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
            }
		}
	}
    
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
        }
    }
 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When an activity_keypress handler exists, it sees every key. A null or true result
		// consumes the key. A false result for Back finishes the screen and returns true. Any
		// other false result falls through to the default handling.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
		}
        return super.onKeyDown(keyCode, event);
	}
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same lookup and result rule as onKeyDown, but Back gets no special case.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(android.content.Intent intent) {
		// Only stores the intent so later getIntent calls see it; no event is raised.
		this.setIntent(intent);
    }
    @Override 
	public void onPause() {
		super.onPause();
        // If the second stage never ran, there is no activityBA to report to, so only the
        // platform's pause runs.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (answercall) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    	// isFinishing is passed as the user-closed flag: true when the screen is closing, false
    	// when it is only going to the background.
    	processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A screen paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Resume is posted, not raised here, and only once the second stage has run; on first
        // start, afterFirstLayout raises resume itself.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Dropped if, when it runs, the screen has paused again or another instance is current, so a
     * stale resume never reaches the handlers.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        Common.Log("** Activity (answercall) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static void initializeProcessGlobals() {
		        main.initializeProcessGlobals();
    }
/**
 * BUTTON_CHOICE puts the answer button at the top ("1"), in the middle ("2") or at the bottom
 * ("3"); POPUP_MESSAGE shows the hint as a short ("1") or long ("2") toast, or none ("3").
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Settings are loaded first so the choices below see the saved values.
mostCurrent._gl._inizialize(mostCurrent.activityBA);
mostCurrent._gl._readsettings(mostCurrent.activityBA);
// The placement below reads the button's height, so the layout must be loaded first.
mostCurrent._activity.LoadLayout("AnswerCall",mostCurrent.activityBA);
if (mostCurrent._gl._settings_buttonchoice.equals("2")) { 
// Centres the button: with activity height 480 and button height 120, top = (480 - 120) / 2 = 180,
// computed in double and then truncated.
mostCurrent._buttonanswer.setTop((int) ((mostCurrent._activity.getHeight()-mostCurrent._buttonanswer.getHeight())/(double)2));
 }else if(mostCurrent._gl._settings_buttonchoice.equals("3")) { 
// Puts the button flush with the bottom: 480 - 120 = 360.
mostCurrent._buttonanswer.setTop(mostCurrent._activity.getHeight()-mostCurrent._buttonanswer.getHeight());
 }else {
// Any other value, including "1" or text that is not a number, puts the button at the top.
mostCurrent._buttonanswer.setTop(0);
 };
// "1" gives a short toast and "2" a long one; any other value shows no hint.
if (mostCurrent._gl._settings_popupmessage.equals("1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._gl._trad(mostCurrent.activityBA,"Tap the button to answer"),anywheresoftware.b4a.keywords.Common.False);
 }else if(mostCurrent._gl._settings_popupmessage.equals("2")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._gl._trad(mostCurrent.activityBA,"Tap the button to answer"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The call is answered first, then the keyguard is re-enabled (the service disables it while
 * ringing), and then the screen closes.
 */
public static String  _buttonanswer_click() throws Exception{
mostCurrent._answercallservice._answerphone();
mostCurrent._gl._enablekeyguard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each creation, so the handlers never keep views from an earlier instance.
mostCurrent._buttonanswer = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._labelcancel = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Leaves the call ringing; the service calls it too when the ringing ends.
 */
public static String  _labelcancel_click() throws Exception{
// Restores the keyguard and closes the screen without answering.
mostCurrent._gl._enablekeyguard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
