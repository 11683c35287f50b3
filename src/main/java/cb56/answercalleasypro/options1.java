/*
 * Runs the options screen on top of the B4A runtime, with Android lifecycle callbacks forwarded as
 * named events through processBA, which calls the static underscore-prefixed handlers further
 * down. Creation takes two steps. onCreate installs an empty BALayout and polls until it has a
 * size, then afterFirstLayout builds activityBA, runs the globals event that creates the view
 * wrappers, and raises activity_create and activity_resume. The handlers share the static
 * mostCurrent instance and the settings held on gl, and save each checkbox or radio button change
 * as it happens. A static flag stops the change handlers from restarting the service while
 * activity_resume fills the views from the stored settings.
 */
package cb56.answercalleasypro;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class options1 extends Activity implements B4AActivity{
	/**
	 * Instance the static handlers act on. It is set in onCreate and onResume and cleared in
	 * onPause, and ResumeMessage relies on it being null while the activity is paused.
	 */
	public static options1 mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width. onCreate resets it to false, so
	 * the two-step creation runs again for every new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. It decides whether
	 * onCreate builds processBA, and it is passed to activity_create as the first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built once in onCreate while isFirst is true and reused by
	 * later instances; every raiseEvent call in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context built in afterFirstLayout. It stays null until the layout has a size,
	 * which is how onResume tells a first start from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem while activity_create runs, then turned into real menu entries by
	 * onCreateOptionsMenu; it is null until the first item is added.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
    private static final boolean fullScreen = false;
    private static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing, so that the next onCreate
     * can finish it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an activity_keypress handler exists. Null means the lookup has not
     * run yet, so it runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * True only while _setviewsbysettings is pushing stored values into the views.
     */
    public static boolean _settingviewsbysettings = false;
    /**
     * Touch-down coordinates, kept until the matching touch-up in _activity_touch measures the
     * swipe.
     */
    public static float _startx = 0f;
    public static float _starty = 0f;
    
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewicon = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelmsg = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneloptions = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelicon = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxshownotification = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxstartatboot = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobuttonstartdelay1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobuttonstartdelay2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobuttonstartdelay3 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobuttonstartdelay4 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobuttonstartdelay5 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobuttonstartdelay6 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewback = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelback = null;
public cb56.answercalleasypro.main _main = null;
public cb56.answercalleasypro.answercallservice _answercallservice = null;
public cb56.answercalleasypro.answercall _answercall = null;
public cb56.answercalleasypro.gl _gl = null;

/**
 * Adds one entry per collected item, in the order the items were added; returning false when
 * nothing was collected shows no menu. setShowAsAction is reached by reflection and only on
 * Honeycomb or later, and a failure there is only logged. Each click raises an event named from
 * the item's lowercased event name plus _click, so Menu_Help becomes menu_help_click.
 */
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
	if (menuItems == null)
		return false;
	for (final B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
                if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}
@Override
	public void addMenuItem(B4AMenuItem item) {
		// Creates the list on first use, so an activity that adds no items keeps menuItems null.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	
	public static Class<?> getObject() {
		return options1.class;
	}
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first instance in the process builds processBA, loads the handler table from this
        // class and records the screen density for layout scaling. Later instances reuse all of
        // that and instead finish any older instance still held in previousOne.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "cb56.answercalleasypro", "options1");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps the instance being created from finishing itself.
			if (p != null && p != this) {
                Common.Log("Killing previous instance (options1).");
				p.finish();
			}
		}
        mostCurrent = this;
        // The shared activity link stays empty until afterFirstLayout sets it for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Polling starts 5 ms later. afterFirstLayout has to wait until the view has a real size,
		// because activity_resume centres its panels using the activity width.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Posts itself again every 5 ms while the layout width is still 0. Once the layout is
	 * measured, it writes the measured width and height into the layout params and calls
	 * afterFirstLayout. The static flag makes sure this happens only once per creation.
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
	/**
	 * The order of steps matters here. activityBA and the activity wrapper must exist before the
	 * globals event creates the view wrappers, and before activity_create loads the layout into
	 * them. isFirst is flipped only after activity_create has seen it. If another instance became
	 * mostCurrent in the meantime, the resume step is skipped for this one. invalidateOptionsMenu
	 * is called by reflection so that the menu is rebuilt with the items added during
	 * activity_create.
	 */
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "cb56.answercalleasypro", "options1");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        
        Common.Log("** Activity (options1) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (options1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
            }
		}
	}
    
    /**
     * Holds the lowercased event name chosen in onCreateOptionsMenu. A click raises name_click
     * with the item's title as sender and always reports the click as handled.
     */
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
		// A keypress handler that returns true or nothing consumes the key. If it returns false,
		// Back finishes the activity directly and any other key goes to the default handling.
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
		// Uses the same lookup-once caching as onKeyDown. A null or true result consumes the key,
		// and false falls through to the default handling.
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
		// Only stores the new intent; no event is raised for it here.
		this.setIntent(intent);
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when a pause arrives before afterFirstLayout has run, so a
        // half-built instance raises no pause event.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event. The UserClosed value passed on
		// is isFinishing(), which is true when the activity is being finished.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (options1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    	processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Raises activity_resume only if the instance that posted it is still mostCurrent. A pause or
     * a newer instance in between drops the event. The weak reference keeps the waiting message
     * from holding the activity.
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
	        Common.Log("** Activity (options1) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Forwards every result to processBA unchanged.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and gives every view wrapper a fresh
		// object.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static void initializeProcessGlobals() {
		        // Hands process-wide setup to the main class.
		        main.initializeProcessGlobals();
    }
/**
 * Initialises gl before anything reads its values, then loads the Options1 layout. The title
 * depends on gl's _bpro flag. Five menu items are registered, and their event names map to the
 * _menu_..._click handlers below. Every visible text passes through gl's translation call.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._gl._inizialize(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("Options1",mostCurrent.activityBA);
if (mostCurrent._gl._bpro==mostCurrent.__c.True) { 
mostCurrent._activity.setTitle(mostCurrent._gl._trad(mostCurrent.activityBA,"Answer Call Easy by zx91 *PRO*"));
 }else {
mostCurrent._activity.setTitle(mostCurrent._gl._trad(mostCurrent.activityBA,"Answer Call Easy by zx91"));
 };
mostCurrent._activity.AddMenuItem(mostCurrent._gl._trad(mostCurrent.activityBA,"Main Page"),"Menu_Main_Page");
mostCurrent._activity.AddMenuItem(mostCurrent._gl._trad(mostCurrent.activityBA,"Help"),"Menu_Help");
mostCurrent._activity.AddMenuItem(mostCurrent._gl._trad(mostCurrent.activityBA,"Share this App"),"Menu_Share");
mostCurrent._activity.AddMenuItem(mostCurrent._gl._trad(mostCurrent.activityBA,"zx91 Apps"),"Menu_My_App");
mostCurrent._activity.AddMenuItem(mostCurrent._gl._trad(mostCurrent.activityBA,"Exit"),"Menu_Exit");
return "";
}
/**
 * Nothing is saved on pause, since each change is already saved by its own handler.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reloads the stored settings and shows them in the views. It then centres the icon panel, the
 * message label and the options panel horizontally with left = (activity width - view width) / 2;
 * for example, 720 and 600 give 60. The icon and the message show whether the answer-call service
 * is paused: the stopped icon and red text if it is, the normal icon and green text if it is
 * running.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._gl._readsettings(mostCurrent.activityBA);
_setviewsbysettings();
mostCurrent._panelicon.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._panelicon.getWidth())/(double)2));
mostCurrent._labelmsg.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._labelmsg.getWidth())/(double)2));
if (anywheresoftware.b4a.keywords.Common.IsPaused(mostCurrent.activityBA,mostCurrent._answercallservice.getObject())) { 
mostCurrent._imageviewicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appiconstopped.png").getObject());
mostCurrent._labelmsg.setText(mostCurrent._gl._appname+" is Disabled");
mostCurrent._labelmsg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._imageviewicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png").getObject());
mostCurrent._labelmsg.setText(mostCurrent._gl._appname+" is Enabled");
mostCurrent._labelmsg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 };
mostCurrent._paneloptions.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._paneloptions.getWidth())/(double)2));
return "";
}
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
// action 0 = touch down, 1 = touch up
switch (BA.switchObjectToInt(_action,MotionEvent.ACTION_DOWN,MotionEvent.ACTION_UP)) {
// The action is mapped to its position in the list, so ACTION_DOWN gives case 0 and ACTION_UP
// gives case 1; moves and any other actions match neither case.
case 0: {
_startx = _x;
_starty = _y;
 break; }
case 1: {
// Thresholds are percentages of the screen: a vertical move of more than 15% of the height is not
// treated as a swipe. On a 1080-pixel-wide screen, the 15% width threshold below is 162 pixels.
if (mostCurrent.__c.Abs(_y-_starty)>mostCurrent.__c.PerYToCurrent(15,mostCurrent.activityBA)) { 
return "";
 };
// swipe to the right goes back to the main page
if (_x-_startx>mostCurrent.__c.PerXToCurrent(15,mostCurrent.activityBA)) { 
mostCurrent.__c.StartActivity(mostCurrent.activityBA,mostCurrent._main.getObject());
mostCurrent._activity.Finish();
 }else if(_startx-_x>mostCurrent.__c.PerXToCurrent(15,mostCurrent.activityBA)) { 
 };
 break; }
}
;
return "";
}
/**
 * The setting is stored as the string "1" or "0", read from the checkbox itself rather than from
 * the argument, and saved at once. The restart below happens only outside _setviewsbysettings.
 */
public static String  _checkboxshownotification_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._checkboxshownotification.getChecked()) { 
mostCurrent._gl._settings_shownotification = "1";}
else {
mostCurrent._gl._settings_shownotification = "0";};
mostCurrent._gl._savesettings(mostCurrent.activityBA);
// restart a running service so it picks up the new setting
if (_settingviewsbysettings==anywheresoftware.b4a.keywords.Common.False) { 
// IsPaused being false means the service is running. Only then is it stopped and started again, so
// changing this box never starts a stopped service.
if (anywheresoftware.b4a.keywords.Common.IsPaused(mostCurrent.activityBA,mostCurrent._answercallservice.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,mostCurrent._answercallservice.getObject());
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,mostCurrent._answercallservice.getObject());
mostCurrent._labelmsg.setText(mostCurrent._gl._appname+" is Enabled");
mostCurrent._labelmsg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 };
 };
return "";
}
/**
 * Uses the same "1"/"0" encoding as the notification setting, but this handler only saves; no
 * service restart follows.
 */
public static String  _checkboxstartatboot_checkedchange(boolean _checked) throws Exception{
if (mostCurrent._checkboxstartatboot.getChecked()) { 
mostCurrent._gl._settings_startatboot = "1";}
else {
mostCurrent._gl._settings_startatboot = "0";};
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Runs from the globals event on each new instance, after activityBA exists and before
 * activity_create. It gives each view wrapper a fresh object for LoadLayout to bind, and resets
 * the swipe start point and the filling flag.
 */
public static String  _globals() throws Exception{
mostCurrent._imageviewicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._labelmsg = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._paneloptions = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelicon = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._checkboxshownotification = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkboxstartatboot = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._radiobuttonstartdelay1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobuttonstartdelay2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobuttonstartdelay3 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobuttonstartdelay4 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobuttonstartdelay5 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobuttonstartdelay6 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_settingviewsbysettings = false;
mostCurrent._imageviewback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._labelback = new anywheresoftware.b4a.objects.LabelWrapper();
_startx = 0f;
_starty = 0f;
return "";
}
/**
 * The back image and the back label both act like the Main Page menu item.
 */
public static String  _imageviewback_click() throws Exception{
_menu_main_page_click();
return "";
}
public static String  _imageviewhelp_click() throws Exception{
// Vibrates for 50 ms as tap feedback, then runs the same code as the Help menu item.
anywheresoftware.b4a.phone.Phone.PhoneVibrate.Vibrate(processBA,50);
_menu_help_click();
return "";
}
public static String  _imageviewmy_app_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneVibrate.Vibrate(processBA,50);
_menu_my_app_click();
return "";
}
public static String  _labelback_click() throws Exception{
_menu_main_page_click();
return "";
}
public static String  _labelhelp_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneVibrate.Vibrate(processBA,50);
_menu_help_click();
return "";
}
public static String  _labelmy_app_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneVibrate.Vibrate(processBA,50);
_menu_my_app_click();
return "";
}
/**
 * Finishes only this screen; no other activity is started.
 */
public static String  _menu_exit_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _menu_help_click() throws Exception{
// Only the exact code "IT" selects Italian help. Any other value, including lowercase "it", falls
// back to English.
if (mostCurrent._gl._settings_language.equals("IT")) { 
_showhelp("it");
 }else {
_showhelp("en");
 };
return "";
}
/**
 * Starts main before finishing this screen, so the user lands back on the main page rather than
 * just leaving.
 */
public static String  _menu_main_page_click() throws Exception{
mostCurrent.__c.StartActivity(mostCurrent.activityBA,mostCurrent._main.getObject());
mostCurrent._activity.Finish();
return "";
}
/**
 * Opens the address stored in gl with a view intent. If initialising or starting the intent
 * throws, the exception is recorded as the last exception. A message box then shows the address
 * with that exception's message.
 */
public static String  _menu_my_app_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
String _url = "";
// Closes the options menu first, since this handler can also run from a menu click.
mostCurrent._activity.CloseMenu();
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_url = mostCurrent._gl._urlmyapps;
try {
_intent1.Initialize(_intent1.ACTION_VIEW,_url);
mostCurrent.__c.StartActivity(mostCurrent.activityBA,_intent1.getObject());
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._gl._trad(mostCurrent.activityBA,"Error opening url:")+" "+_url+" - "+mostCurrent.__c.LastException(mostCurrent.activityBA).getMessage()+"\n",mostCurrent._gl._appname,mostCurrent._gl._trad(mostCurrent.activityBA,"Ok"),"","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png").getObject(),mostCurrent.activityBA);
 };
return "";
}
public static String  _menu_share_click() throws Exception{
mostCurrent._gl._showshare(mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Only the button being checked writes its number. The button unchecked in the same change leaves
 * the value alone, so the stored delay ends up as the number of the checked button. Both events
 * save, so one switch saves twice.
 */
public static String  _radiobuttonstartdelay1_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._gl._settings_startdelay = "1";};
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _radiobuttonstartdelay2_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._gl._settings_startdelay = "2";};
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _radiobuttonstartdelay3_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._gl._settings_startdelay = "3";};
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _radiobuttonstartdelay4_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._gl._settings_startdelay = "4";};
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _radiobuttonstartdelay5_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._gl._settings_startdelay = "5";};
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Follows the same pattern as the other five delay buttons. Values "1" to "6" map back to buttons
 * 1 to 6 in _setviewsbysettings.
 */
public static String  _radiobuttonstartdelay6_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._gl._settings_startdelay = "6";};
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Any value other than "0" checks a box, so an unset or unexpected value shows as on. For the
 * delay, only "1" to "6" check a button; any other value leaves all six as they were. Checking a
 * view raises its change handler, which saves the same value back.
 */
public static String  _setviewsbysettings() throws Exception{
// the flag keeps the change handlers from restarting the service while the views are being filled
_settingviewsbysettings = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._gl._settings_shownotification.equals("0")) { 
mostCurrent._checkboxshownotification.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._checkboxshownotification.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._gl._settings_startatboot.equals("0")) { 
mostCurrent._checkboxstartatboot.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._checkboxstartatboot.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._gl._settings_startdelay.equals("1")) { 
mostCurrent._radiobuttonstartdelay1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._gl._settings_startdelay.equals("2")) { 
mostCurrent._radiobuttonstartdelay2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._gl._settings_startdelay.equals("3")) { 
mostCurrent._radiobuttonstartdelay3.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._gl._settings_startdelay.equals("4")) { 
mostCurrent._radiobuttonstartdelay4.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._gl._settings_startdelay.equals("5")) { 
mostCurrent._radiobuttonstartdelay5.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._gl._settings_startdelay.equals("6")) { 
mostCurrent._radiobuttonstartdelay6.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
_settingviewsbysettings = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Builds the help text from two asset files joined by a blank line: help_common_<id>.txt, then
 * help_pro_ or help_lite_ for the same id. For example, "en" with _bpro off reads
 * help_common_en.txt and then help_lite_en.txt.
 */
public static String  _showhelp(String _langid) throws Exception{
String _ttext = "";
int _res = 0;
_ttext = anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help_common_"+_langid+".txt");
_ttext = _ttext+"\n\n";
if (mostCurrent._gl._bpro==mostCurrent.__c.True) { 
_ttext = _ttext+anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help_pro_"+_langid+".txt");
 }else {
_ttext = _ttext+anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help_lite_"+_langid+".txt");
 };
// The message box has three buttons. Positive opens the apps link, negative opens sharing, and the
// cancel button does nothing. The returned choice is tested only after the box is closed.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(_ttext,mostCurrent._gl._appname+" - "+mostCurrent._gl._trad(mostCurrent.activityBA,"Help"),mostCurrent._gl._trad(mostCurrent.activityBA,"zx91 Apps"),mostCurrent._gl._trad(mostCurrent.activityBA,"Not now"),mostCurrent._gl._trad(mostCurrent.activityBA,"Share"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png").getObject(),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_menu_my_app_click();
 }else if(_res==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_menu_share_click();
 };
return "";
}
}
