/*
 * Runs the main screen of a call-answering app on the B4A runtime. Android lifecycle, key and menu
 * callbacks become named events such as "activity_create", "activity_resume" and
 * "menu_help_click", which processBA dispatches to the static underscore handlers below. onCreate
 * installs an empty BALayout and polls until it has been measured; afterFirstLayout then creates
 * the activity BA, runs the globals, and raises create followed by resume. Handlers reach views
 * through mostCurrent, which is null while paused, and share settings through the gl module:
 * settings are read on resume and saved when a radio button changes. The start/stop image toggles
 * answercallservice, and taps or a left swipe open options1.
 */
package cb56.answercalleasypro;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static handlers dereference it, so
	 * they must only run while an instance is in the foreground.
	 */
	public static main mostCurrent;
	/**
	 * Reset by every onCreate and set by WaitForLayout once the layout has a size, which stops the
	 * polling loop and makes later polls return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process; it picks whether
	 * processBA must be built and is passed to the create handler as its first-time flag.
	 */
	static boolean isFirst = true;
	/**
	 * Guards initializeProcessGlobals so the process globals of every module listed there run once
	 * per process, not once per activity instance.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	BA activityBA;
	ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = false;
	private static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing; the next onCreate finishes it so that only
     * one main stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key event, then caches whether a keypress handler exists so the lookup
     * happens once per instance.
     */
    private Boolean onKeySubExist = null; 
    private Boolean onKeyUpSubExist = null; 
    public static BA processBA;
    ActivityWrapper _activity;
    public Common __c = null;
    public ButtonWrapper _buttonstart = null;
public ButtonWrapper _buttonstop = null;
public ImageViewWrapper _imageviewstartstop = null;
public ImageViewWrapper _imageviewicon = null;
public LabelWrapper _labelmsg = null;
public PanelWrapper _paneloptions = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiobuttonbuttonchoice1 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiobuttonbuttonchoice2 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiobuttonbuttonchoice3 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiobuttonpopupmessage1 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiobuttonpopupmessage2 = null;
public CompoundButtonWrapper.RadioButtonWrapper _radiobuttonpopupmessage3 = null;
public ImageViewWrapper _imageviewhelp = null;
public ImageViewWrapper _imageviewmy_app = null;
public LabelWrapper _labelhelp = null;
public LabelWrapper _labelmy_app = null;
public static boolean _settingviewsbysettings = false;
public ImageViewWrapper _imageviewadvancedoptions = null;
public LabelWrapper _labeladvancedoptions = null;
/**
 * Position of the last ACTION_DOWN, kept so the matching ACTION_UP in _activity_touch can measure
 * the swipe.
 */
public static float _startx = 0f;
public static float _starty = 0f;
public answercallservice _answercallservice = null;
public answercall _answercall = null;
public gl _gl = null;
public options1 _options1 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {	    
        super.onCreate(savedInstanceState);
        // The first creation builds the process-wide BA and its handler table; later creations
        // reuse processBA and only have to get rid of a stale earlier instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "cb56.answercalleasypro", "main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
        mostCurrent = this;
		// Cleared here and set again in afterFirstLayout, so no old activity BA stays reachable
		// while the new layout is still unmeasured.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// The new layout has no size yet, so layout-dependent setup is deferred to a runnable that
		// polls every 5 ms.
		BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// A width of zero means the layout has not been measured yet; the runnable re-posts
			// itself and tries again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before views are loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "cb56.answercalleasypro", "main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals are initialised before the per-instance globals, because the create
        // handler relies on both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        // Restarts the view id counter before the create event loads the layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Dispatches to _activity_create with isFirst as its argument; isFirst is cleared only
        // after this call, so the handler sees true exactly once per process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can finish this activity or let another instance become current; in
		// that case the resume event is skipped.
		if (mostCurrent == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so items added during create appear. The call goes through
        // reflection and any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
}
	/**
	 * Collects items in order; they become real menu entries only when onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// With no collected items it returns false, so no options menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Only items flagged addToBar go to the action bar, and only if there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased and given a _click suffix, so "Menu_Help" raises
			// "menu_help_click", which is handled by _menu_help_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from the handler consumes the key; only an explicit false lets
			// it fall through.
			if (res == null || res)
				return true;
			// back key not consumed by the event: close the activity
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override 
	public void onNewIntent(android.content.Intent intent) {
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has run has no wrapper or BA yet, so no
        // events are raised for it.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // While mostCurrent is null the handlers must not run. An instance that is only paused,
        // not finishing, is remembered so a later onCreate can finish it.
        mostCurrent = null;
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
        	// Resume is posted rather than raised directly, so it runs on the handler after
        	// onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the resume if this instance paused again or another instance became current
			// before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results are forwarded to processBA, which routes them to whoever started the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Runs _globals, which gives the current instance fresh view wrappers before the create
		// handler loads the layout.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
// gl is initialised before the layout loads. The title depends on gl._bpro and goes through
// gl._trad, as every visible string here does except the status and toast texts.
mostCurrent._gl._inizialize(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
if (mostCurrent._gl._bpro==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.setTitle(mostCurrent._gl._trad(mostCurrent.activityBA,"Answer Call Easy by Example Dev *PRO*"));
 }else {
mostCurrent._activity.setTitle(mostCurrent._gl._trad(mostCurrent.activityBA,"Answer Call Easy by Example Dev"));
 };
// Five menu entries; each event name reaches the matching _menu_..._click handler through the
// lowercasing in the click listener.
mostCurrent._activity.AddMenuItem(mostCurrent._gl._trad(mostCurrent.activityBA,"Advanced Options"),"Menu_AdvancedOptions");
mostCurrent._activity.AddMenuItem(mostCurrent._gl._trad(mostCurrent.activityBA,"Help"),"Menu_Help");
mostCurrent._activity.AddMenuItem(mostCurrent._gl._trad(mostCurrent.activityBA,"Share this App"),"Menu_Share");
mostCurrent._activity.AddMenuItem(mostCurrent._gl._trad(mostCurrent.activityBA,"Example Dev Apps"),"Menu_My_App");
mostCurrent._activity.AddMenuItem(mostCurrent._gl._trad(mostCurrent.activityBA,"Exit"),"Menu_Exit");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Re-reads the settings on every resume and pushes them into the radio buttons before views are
// positioned.
mostCurrent._gl._readsettings(mostCurrent.activityBA);
_setviewsbysettings();
// Centres the image horizontally: with an activity width of 720 and an image width of 200, left =
// (720-200)/2 = 260. The icon then overlaps the image's right edge, left = 260+200-10 = 450, and
// sits 20 below the image top.
mostCurrent._imageviewstartstop.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._imageviewstartstop.getWidth())/2d));
mostCurrent._imageviewicon.setLeft(mostCurrent._imageviewstartstop.getLeft()+mostCurrent._imageviewstartstop.getWidth()-10);
mostCurrent._imageviewicon.setTop(mostCurrent._imageviewstartstop.getTop()+20);
mostCurrent._labelmsg.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._labelmsg.getWidth())/2d));
// The status shown follows the service: paused shows the stopped images in red, running shows the
// started images in green plus a toast.
if (anywheresoftware.b4a.keywords.Common.IsPaused(mostCurrent.activityBA,mostCurrent._answercallservice.getObject())) { 
mostCurrent._imageviewstartstop.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stopped.png").getObject());
mostCurrent._imageviewicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appiconstopped.png").getObject());
mostCurrent._labelmsg.setText(mostCurrent._gl._appname+" is Disabled");
mostCurrent._labelmsg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._imageviewstartstop.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"started.png").getObject());
mostCurrent._imageviewicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png").getObject());
mostCurrent._labelmsg.setText(mostCurrent._gl._appname+" is Enabled");
mostCurrent._labelmsg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("To function properly please leave the App in background when the device is locked",anywheresoftware.b4a.keywords.Common.True);
 };
// The options panel is centred the same way as the image.
mostCurrent._paneloptions.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._paneloptions.getWidth())/2d));
return "";
}
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
// switchObjectToInt maps ACTION_DOWN to case 0 and ACTION_UP to case 1; moves and every other
// action fall to default.
switch (BA.switchObjectToInt(_action, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
case 0: 
_startx = _x;
_starty = _y;
 break;
case 1: 
 // a mostly horizontal swipe to the left opens the options
if ((anywheresoftware.b4a.keywords.Common.Abs(_y-_starty)>anywheresoftware.b4a.keywords.Common.PerYToCurrent(15,mostCurrent.activityBA))) { 
 break;
 }
if ((_x-_startx>anywheresoftware.b4a.keywords.Common.PerXToCurrent(15,mostCurrent.activityBA))) { 
 break;
 }
// Thresholds are 15% of the screen: at a width of 720 that is 108 px, so a touch that goes down at
// x=500 and up at x=350 (150 > 108) opens options1 and finishes this screen.
if ((_startx-_x>anywheresoftware.b4a.keywords.Common.PerXToCurrent(15,mostCurrent.activityBA))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._options1.getObject());
mostCurrent._activity.Finish();
 }
 break;
default:
 break;
}
;
return "";
}
public static String  _buttonadvancedfunctions_click() throws Exception{
// A 50 ms vibration gives feedback before switching to options1. The image, label and menu entry
// all delegate here.
Phone.PhoneVibrate.Vibrate(processBA,50);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._options1.getObject());
mostCurrent._activity.Finish();
return "";
}
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        // Runs the process globals of main, the service, answercall, gl and options1 in
		        // that order; any exception is rethrown unchecked.
		        main._process_globals();
answercallservice._process_globals();
answercall._process_globals();
gl._process_globals();
options1._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}public static boolean isAnyActivityVisible() {
    // True when at least one of the three activities has a current instance.
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (answercall.mostCurrent != null);
vis = vis | (options1.mostCurrent != null);
return vis;}

public static String  _globals() throws Exception{
mostCurrent._buttonstart = new ButtonWrapper();
mostCurrent._buttonstop = new ButtonWrapper();
mostCurrent._imageviewstartstop = new ImageViewWrapper();
mostCurrent._imageviewicon = new ImageViewWrapper();
mostCurrent._labelmsg = new LabelWrapper();
mostCurrent._paneloptions = new PanelWrapper();
mostCurrent._radiobuttonbuttonchoice1 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobuttonbuttonchoice2 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobuttonbuttonchoice3 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobuttonpopupmessage1 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobuttonpopupmessage2 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radiobuttonpopupmessage3 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._imageviewhelp = new ImageViewWrapper();
mostCurrent._imageviewmy_app = new ImageViewWrapper();
mostCurrent._labelhelp = new LabelWrapper();
mostCurrent._labelmy_app = new LabelWrapper();
// The flag and the swipe origin are reset together with the new wrappers.
_settingviewsbysettings = false;
mostCurrent._imageviewadvancedoptions = new ImageViewWrapper();
mostCurrent._labeladvancedoptions = new LabelWrapper();
_startx = 0f;
_starty = 0f;
return "";
}
public static String  _imageviewadvancedoptions_click() throws Exception{
_buttonadvancedfunctions_click();
return "";
}
public static String  _imageviewhelp_click() throws Exception{
Phone.PhoneVibrate.Vibrate(processBA,50);
_menu_help_click();
return "";
}
public static String  _imageviewmy_app_click() throws Exception{
Phone.PhoneVibrate.Vibrate(processBA,50);
_menu_my_app_click();
return "";
}
public static String  _imageviewstartstop_click() throws Exception{
Phone.PhoneVibrate.Vibrate(processBA,50);
// A paused service is started and the screen switches to the started state. After gl._delay(2) the
// activity finishes itself; a running service is stopped and only the display changes.
if (anywheresoftware.b4a.keywords.Common.IsPaused(mostCurrent.activityBA,mostCurrent._answercallservice.getObject())) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,mostCurrent._answercallservice.getObject());
mostCurrent._imageviewstartstop.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"started.png").getObject());
mostCurrent._imageviewicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png").getObject());
mostCurrent._labelmsg.setText(mostCurrent._gl._appname+" is Enabled");
mostCurrent._labelmsg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("To function properly please leave the App in background when the device is locked",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gl._delay(mostCurrent.activityBA,2);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,mostCurrent._answercallservice.getObject());
mostCurrent._imageviewstartstop.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stopped.png").getObject());
mostCurrent._imageviewicon.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appiconstopped.png").getObject());
mostCurrent._labelmsg.setText(mostCurrent._gl._appname+" is Disabled");
mostCurrent._labelmsg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return "";
}
public static String  _labeladvancedoptions_click() throws Exception{
_buttonadvancedfunctions_click();
return "";
}
public static String  _labelhelp_click() throws Exception{
Phone.PhoneVibrate.Vibrate(processBA,50);
_menu_help_click();
return "";
}
public static String  _labelmy_app_click() throws Exception{
Phone.PhoneVibrate.Vibrate(processBA,50);
_menu_my_app_click();
return "";
}
public static String  _menu_advancedoptions_click() throws Exception{
_buttonadvancedfunctions_click();
return "";
}
public static String  _menu_exit_click() throws Exception{
try {
// Tries to delete the shared picture from the default external folder. Any failure is recorded as
// the last exception and ignored, so Exit still closes the screen.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),mostCurrent._gl._sharepicturefilename);
 } 
       catch (Exception e100) {
			processBA.setLastException(e100); };
mostCurrent._activity.Finish();
return "";
}
public static String  _menu_help_click() throws Exception{
// Only the exact value "IT" selects the Italian help; any other language setting falls back to
// English.
if (mostCurrent._gl._settings_language.equals("IT")) { 
_showhelp("it");
 }else {
_showhelp("en");
 };
return "";
}
public static String  _menu_my_app_click() throws Exception{
mostCurrent._activity.CloseMenu();
// The URL comes from gl. If the view intent cannot be started, a message box shows the URL and the
// exception message instead.
String _url = mostCurrent._gl._urlmyapps;
try {
 // open the apps page in the browser
IntentWrapper _intent = new IntentWrapper();
_intent.Initialize("android.intent.action.VIEW", _url);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_intent.getObject());
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._gl._trad(mostCurrent.activityBA,"Error opening url:")+" "+_url+" - "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()+"\n",mostCurrent._gl._appname,mostCurrent._gl._trad(mostCurrent.activityBA,"Ok"),"","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png").getObject(),mostCurrent.activityBA);
 };
return "";
}
public static String  _menu_share_click() throws Exception{
mostCurrent._gl._showshare(mostCurrent.activityBA);
return "";
}
public static String  _messagebuypro() throws Exception{
int _result = 0;
// No negative label is given, so the dialog offers only the view-apps choice and "Not now"; only
// POSITIVE opens the apps page.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._gl._trad(mostCurrent.activityBA,"Sorry, this option is disabled in the free version.")+"\n\n"+mostCurrent._gl._trad(mostCurrent.activityBA,"Please get the PRO version with all options unlocked."),mostCurrent._gl._appname+" - "+mostCurrent._gl._trad(mostCurrent.activityBA,"Help"),mostCurrent._gl._trad(mostCurrent.activityBA,"View Example Dev Apps"),mostCurrent._gl._trad(mostCurrent.activityBA,"Not now"),"",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png").getObject(),mostCurrent.activityBA);
if (_result == DialogResponse.POSITIVE) {
_menu_my_app_click();
 }
;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _radiobuttonbuttonchoice1_checkedchange(boolean _checked) throws Exception{
// The choice is written only when checked is true, but settings are saved on both the check and
// uncheck events, so moving from 1 to 2 saves twice.
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._gl._settings_buttonchoice = "1";
 };
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _radiobuttonbuttonchoice2_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._gl._settings_buttonchoice = "2";
 };
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _radiobuttonbuttonchoice3_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._gl._settings_buttonchoice = "3";
 };
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _radiobuttonpopupmessage1_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._gl._settings_popupmessage = "1";
 };
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _radiobuttonpopupmessage2_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._gl._settings_popupmessage = "2";
 };
mostCurrent._gl._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _radiobuttonpopupmessage3_checkedchange(boolean _checked) throws Exception{
 // the third option is only available in the PRO version
if (mostCurrent._gl._bpro==anywheresoftware.b4a.keywords.Common.False && mostCurrent._radiobuttonpopupmessage3.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._radiobuttonpopupmessage3.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._radiobuttonpopupmessage1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
// While _setviewsbysettings is applying stored values, no dialog is shown and nothing is saved
// here; only user changes reach the PRO check.
if (_settingviewsbysettings==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._gl._bpro==anywheresoftware.b4a.keywords.Common.False) { 
_messagebuypro();
 }else {
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._gl._settings_popupmessage = "3";
 };
mostCurrent._gl._savesettings(mostCurrent.activityBA);
 };
 };
return "";
}
public static String  _setviewsbysettings() throws Exception{
// The flag is raised around the programmatic setChecked calls so the popup handler can tell them
// apart; the other radio handlers still save during this pass. A stored value other than "1", "2"
// or "3" leaves that group untouched.
_settingviewsbysettings = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._gl._settings_buttonchoice.equals("1")) { 
mostCurrent._radiobuttonbuttonchoice1.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
if (mostCurrent._gl._settings_buttonchoice.equals("2")) { 
mostCurrent._radiobuttonbuttonchoice2.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
if (mostCurrent._gl._settings_buttonchoice.equals("3")) { 
mostCurrent._radiobuttonbuttonchoice3.setChecked(anywheresoftware.b4a.keywords.Common.True);}
;}}
;
if (mostCurrent._gl._settings_popupmessage.equals("1")) { 
mostCurrent._radiobuttonpopupmessage1.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
if (mostCurrent._gl._settings_popupmessage.equals("2")) { 
mostCurrent._radiobuttonpopupmessage2.setChecked(anywheresoftware.b4a.keywords.Common.True);}
else {
if (mostCurrent._gl._settings_popupmessage.equals("3")) { 
mostCurrent._radiobuttonpopupmessage3.setChecked(anywheresoftware.b4a.keywords.Common.True);}
;}}
;
_settingviewsbysettings = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _showhelp(String _lang) throws Exception{
String _texttoshow = "";
int _result = 0;
// Help text is the common file, a blank line, then the PRO or lite file; with lang "it" and PRO
// this reads help_common_it.txt followed by help_pro_it.txt from the assets.
_texttoshow = _texttoshow+anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help_common_"+_lang+".txt");
_texttoshow = _texttoshow+"\n\n";
if (mostCurrent._gl._bpro==anywheresoftware.b4a.keywords.Common.True) { 
_texttoshow = _texttoshow+anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help_pro_"+_lang+".txt");
 }else {
_texttoshow = _texttoshow+anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help_lite_"+_lang+".txt");
 };
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(_texttoshow,mostCurrent._gl._appname+" - "+mostCurrent._gl._trad(mostCurrent.activityBA,"Help"),mostCurrent._gl._trad(mostCurrent.activityBA,"Example Dev Apps"),mostCurrent._gl._trad(mostCurrent.activityBA,"Not now"),mostCurrent._gl._trad(mostCurrent.activityBA,"Share"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png").getObject(),mostCurrent.activityBA);
// POSITIVE opens the apps page and NEGATIVE opens the share dialog; any other response closes the
// box with no further action.
if (_result == DialogResponse.POSITIVE) {
_menu_my_app_click();
 }else if (_result == DialogResponse.NEGATIVE) {
_menu_share_click();
 }
;
return "";
}
}
