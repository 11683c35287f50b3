package cb56.answercalleasypro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;

import com.rootsoft.answercall.AnswerCall;

/**
 * Android service that listens for phone state changes and raises the B4A events service_create,
 * service_start and service_destroy defined below.
 */
public class answercallservice  extends android.app.Service{
	static answercallservice mostCurrent;
	public static BA processBA;

	static public Class<?> getObject() {
		return answercallservice.class;
	}
	@Override
	public void onCreate() {
		mostCurrent = this;
        // processBA and the process globals are set up once per process; a recreated service
        // reuses them and only gets a new ServiceHelper.
        if (processBA == null) {
			processBA = new BA(this, null, null, "cb56.answercalleasypro", "answercallservice");
			main.initializeProcessGlobals();
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        processBA.setActivityPaused(false);
        Common.Log("** Service (answercallservice) Create **");
        // Raised last so _service_create can already use mostCurrent._service.
        processBA.raiseEvent(null, "service_create");
        }
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	handleStart(intent);
        // The system does not restart the service after killing it; a new start intent or
        // broadcast is needed.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	Common.Log("** Service (answercallservice) Start **");
    	// The start event is optional; if no service_start sub is registered, starts are only
    	// logged.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			// With a parameter, a null start intent still yields an empty IntentWrapper rather
    			// than null.
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// Intents forwarded by the broadcast receiver carry the original intent as an extra
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
		Common.Log("** Service (answercallservice) Destroy **");
    	// Raised before mostCurrent is cleared because _service_destroy reads
    	// mostCurrent._service.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
    public anywheresoftware.b4a.keywords.Common __c = null;
public static PhoneEvents _pe = null;
public static Phone.PhoneId _phoneid = null;
public static AnswerCall _ac = null;
public cb56.answercalleasypro.main _main = null;
public cb56.answercalleasypro.answercall _answercall = null;
public cb56.answercalleasypro.gl _gl = null;
public cb56.answercalleasypro.options1 _options1 = null;
private anywheresoftware.b4a.objects.ServiceHelper _service;
public static String  _answerphone() throws Exception{
_ac.AnswerPhone();
return "";
}
/**
 * Any state other than RINGING closes the answer screen if it is showing. On RINGING, the screen
 * is opened only if _ac still reports ringing after LetPhoneRing is given the delay from the
 * settings; otherwise a visible answer screen is cancelled.
 */
public static String  _pe_phonestatechanged(String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _extrasparam) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("PhoneStateChanged, State = "+_state+", IncomingNumber = "+_incomingnumber);
anywheresoftware.b4a.keywords.Common.Log(_extrasparam.ExtrasToString());
// Stored in gl so other modules can read the latest state.
mostCurrent._gl._myphonestate = _state;
if (mostCurrent._gl._myphonestate.equals("RINGING")) { 
_ac.LetPhoneRing(mostCurrent._gl._getstartdelaybysettings(processBA));
if (_ac.isRinging()) { 
mostCurrent._gl._disablekeyguard(processBA);
// The main activity is closed before the answer screen is started.
anywheresoftware.b4a.keywords.Common.CallSub(processBA,mostCurrent._main.getObject(),"Menu_Exit_Click");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._answercall.getObject());
 }else {
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._answercall.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSub(processBA,mostCurrent._answercall.getObject(),"LabelCancel_Click");
 };
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._answercall.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSub(processBA,mostCurrent._answercall.getObject(),"LabelCancel_Click");
 };
 };
return "";
}
/**
 * Runs before _service_create, which initializes these objects with the event prefixes "PE" and
 * "AnswerCall"; "PE" is what routes state changes to _pe_phonestatechanged.
 */
public static String  _process_globals() throws Exception{
_pe = new PhoneEvents();
_phoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_ac = new AnswerCall();
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
String _iconok = "";
boolean _shownotification = false;
// Settings are read before the notification is built because SHOW_NOTIFICATION decides its icon
// and whether it is ongoing.
mostCurrent._gl._inizialize(processBA);
mostCurrent._gl._readsettings(processBA);
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._gl._settings_shownotification.equals("1"))) { 
_iconok = "";
_shownotification = anywheresoftware.b4a.keywords.Common.False;
 }else {
_iconok = "icon";
_shownotification = anywheresoftware.b4a.keywords.Common.True;
 };
_n.Initialize();
_n.setIcon(_iconok);
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_n.setOnGoingEvent(_shownotification);
_n.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
_n.SetInfo(processBA,mostCurrent._gl._appname,"Enabled",mostCurrent._main.getObject());
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
// Id 1 is shared with StartForeground and StopForeground, so the foreground notification replaces
// this one.
_n.Notify(1);
// Keep the service in the foreground so it keeps listening for calls
mostCurrent._service.StartForeground(1,_n.getObject());
// Listening starts only after the service is in the foreground.
_pe.InitializeWithPhoneState(processBA,"PE",_phoneid);
_ac.Initialize(processBA,"AnswerCall");
return "";
}
public static String  _service_destroy() throws Exception{
mostCurrent._service.StopForeground(1);
_pe.StopListening();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Settings are re-read on every start so a changed START_AT_BOOT applies at the next boot.
mostCurrent._gl._inizialize(processBA);
mostCurrent._gl._readsettings(processBA);
// Only a boot start is checked; any other start leaves the service running.
if (_startingintent.getAction().equals("android.intent.action.BOOT_COMPLETED")) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._gl._settings_startatboot.equals("1"))) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
 };
return "";
}

/**
 * Forwards any received broadcast to the service inside the b4a_internal_intent extra, which
 * handleStart unwraps, so service_start sees the broadcast's own action such as BOOT_COMPLETED.
 */
public static class answercallservice_BR extends android.content.BroadcastReceiver {

	@Override
	public void onReceive(android.content.Context context, android.content.Intent intent) {
		android.content.Intent in = new android.content.Intent(context, answercallservice.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		context.startService(in);
	}
}

}
