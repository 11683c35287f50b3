package cb56.answercalleasypro;

import anywheresoftware.b4a.BA;

import com.madelephantstudios.MESShareLibrary.MESShareLibrary;

/**
 * Code module holding the settings and helpers; all state is static, so every caller shares one
 * copy.
 */
public class gl {
private static gl mostCurrent = new gl();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _bpro = false;
public static long _datescaduto = 0L;
public static String _urlmyapps = "";
public static String _sharepicturefilename = "";
public static String _appname = "";
public static anywheresoftware.b4a.objects.collections.Map _msettings = null;
public static String _settings_shownotification = "";
public static String _settings_startatboot = "";
public static String _settings_popupmessage = "";
public static String _settings_startdelay = "";
public static String _settings_buttonchoice = "";
public static String _settings_language = "";
public static anywheresoftware.b4a.agraham.reflection.Reflection _reflector1 = null;
public static String _myphonestate = "";
public cb56.answercalleasypro.main _main = null;
public cb56.answercalleasypro.answercallservice _answercallservice = null;
public cb56.answercalleasypro.answercall _answercall = null;
public cb56.answercalleasypro.options1 _options1 = null;
/**
 * DateTime.getNow is in milliseconds, so _seconds = 2 loops until 2000 ms after the start. The calling
 * thread stays inside this method the whole time.
 */
public static String  _delay(anywheresoftware.b4a.BA _mba,int _seconds) throws Exception{
long _starttime = 0L;
_starttime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Busy-waits for the given number of seconds while still processing events
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_starttime+_seconds*1000) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
return "";
}
/**
 * The keyguard lock is left in _reflector1.Target; _enablekeyguard re-enables that same lock, so
 * it only works after this method and before any other use of _reflector1.
 */
public static String  _disablekeyguard(anywheresoftware.b4a.BA _mba) throws Exception{
Object _kl = null;
_reflector1.Target = _reflector1.GetContext((_mba.processBA == null ? _mba : _mba.processBA));
_reflector1.Target = _reflector1.RunMethod2("getSystemService","keyguard","java.lang.String");
_kl = _reflector1.RunMethod2("newKeyguardLock","answercall","java.lang.String");
_reflector1.Target = _kl;
_reflector1.RunMethod("disableKeyguard");
return "";
}
public static String  _enablekeyguard(anywheresoftware.b4a.BA _mba) throws Exception{
_reflector1.RunMethod("reenableKeyguard");
return "";
}
/**
 * Maps START_DELAY to milliseconds: "1" 500, "2" 1000, "3" 1500, "4" 2000, "5" 3000, "6" 5000. Any
 * other value, including "" or "7", gives 1500, the same as the default "3".
 */
public static int  _getstartdelaybysettings(anywheresoftware.b4a.BA _mba) throws Exception{
int _m = 0;
if (_settings_startdelay.equals("1")) { 
_m = 500;
 }else 
{ if (_settings_startdelay.equals("2")) { 
_m = 1000;
 }else 
{ if (_settings_startdelay.equals("3")) { 
_m = 1500;
 }else 
{ if (_settings_startdelay.equals("4")) { 
_m = 2000;
 }else 
{ if (_settings_startdelay.equals("5")) { 
_m = 3000;
 }else 
{ if (_settings_startdelay.equals("6")) { 
_m = 5000;
 }else {
_m = 1500;
 }}}}}}
;
return _m;
}
/**
 * _bpro is only ever set to true here, never cleared, so once set it stays set for the process.
 */
public static String  _inizialize(anywheresoftware.b4a.BA _mba) throws Exception{
if (_bpro==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_datescaduto) { 
_bpro = anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_bpro) { 
// _appname comes from _trad, so it is empty unless _settings_language is "EN".
_appname = _trad(_mba,"Answer Call Easy");
 }else {
_appname = _trad(_mba,"Answer Call Easy");
 };
if (_settings_language.equals("EN")) { 
_sharepicturefilename = "Answer_Call_Easy_picture_en.png";
 }else {
_sharepicturefilename = "Answer_Call_Easy_picture_en.png";
 };
_urlmyapps = "http://apps.example/";
return "";
}
public static String  _killcall(anywheresoftware.b4a.BA _mba) throws Exception{
Object _telephonyservice = null;
Object _itelephony = null;
anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
// A fresh Reflection is used so the keyguard lock held in _reflector1.Target is left untouched.
_reflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflect.Target = _reflect.GetContext((_mba.processBA == null ? _mba : _mba.processBA));
_telephonyservice = _reflect.RunMethod2("getSystemService","phone","java.lang.String");
_reflect.Target = _telephonyservice;
// Ends the current call through the hidden ITelephony interface
_itelephony = _reflect.RunMethod("getITelephony");
_reflect.Target = _itelephony;
_reflect.RunMethod("endCall");
return "";
}
/**
 * Values are kept as strings ("1", "3") because every reader compares them with equals.
 */
public static String  _litedefaultsettings(anywheresoftware.b4a.BA _mba) throws Exception{
_settings_shownotification = BA.NumberToString(1);
_settings_startatboot = BA.NumberToString(1);
_settings_buttonchoice = BA.NumberToString(1);
_settings_popupmessage = BA.NumberToString(1);
_settings_startdelay = BA.NumberToString(3);
return "";
}
public static String  _process_globals() throws Exception{
_bpro = false;
_bpro = anywheresoftware.b4a.keywords.Common.True;
_datescaduto = 0L;
_datescaduto = anywheresoftware.b4a.keywords.Common.DateTime.DateParse("01/02/2013");
_urlmyapps = "";
_sharepicturefilename = "";
_appname = "";
_msettings = new anywheresoftware.b4a.objects.collections.Map();
_settings_shownotification = "";
_settings_startatboot = "";
_settings_popupmessage = "";
_settings_startdelay = "";
_settings_buttonchoice = "";
_settings_language = "";
// Must stay "EN" for _trad to return any text.
_settings_language = "EN";
_reflector1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_myphonestate = "";
return "";
}
public static String  _prodefaultsettings(anywheresoftware.b4a.BA _mba) throws Exception{
_settings_shownotification = BA.NumberToString(1);
_settings_startatboot = BA.NumberToString(1);
_settings_buttonchoice = BA.NumberToString(1);
_settings_popupmessage = BA.NumberToString(1);
_settings_startdelay = BA.NumberToString(3);
return "";
}
public static String  _readsettings(anywheresoftware.b4a.BA _mba) throws Exception{
// Cleared first so keys from an earlier read do not carry over into this one.
_msettings.Initialize();
if (_bpro==anywheresoftware.b4a.keywords.Common.True) { 
_prodefaultsettings(_mba);
 }else {
_litedefaultsettings(_mba);
 };
try { anywheresoftware.b4a.keywords.Common.File.ReadMap2(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings.txt",_msettings);
_settings_shownotification = BA.ObjectToString(_msettings.Get("SHOW_NOTIFICATION"));
_settings_startatboot = BA.ObjectToString(_msettings.Get("START_AT_BOOT"));
_settings_buttonchoice = BA.ObjectToString(_msettings.Get("BUTTON_CHOICE"));
_settings_popupmessage = BA.ObjectToString(_msettings.Get("POPUP_MESSAGE"));
_settings_startdelay = BA.ObjectToString(_msettings.Get("START_DELAY"));
// Missing keys come back as "null"; fall back to the defaults
if (_settings_shownotification.equals("null")) { 
_settings_shownotification = BA.NumberToString(1);};
if (_settings_startatboot.equals("null")) { 
_settings_startatboot = BA.NumberToString(1);};
if (_settings_buttonchoice.equals("null")) { 
_settings_buttonchoice = BA.NumberToString(1);};
// Popup and delay must also be numeric; a numeric value outside the expected range still passes,
// e.g. START_DELAY "9" is kept and later gives 1500 ms.
if (_settings_popupmessage.equals("null") || anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_settings_popupmessage))) { 
_settings_popupmessage = BA.NumberToString(1);};
if (_settings_startdelay.equals("null") || anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_settings_startdelay))) { 
_settings_startdelay = BA.NumberToString(3);};
 } 
       catch (Exception e21) {
			(_mba.processBA == null ? _mba : _mba.processBA).setLastException(e21);
// Re-applied because the fields may already be partly overwritten when the failure happens.
if (_bpro==anywheresoftware.b4a.keywords.Common.True) { 
_prodefaultsettings(_mba);
 }else {
_litedefaultsettings(_mba);
 };
 };
// Without _bpro, popup choice "3" is not kept and falls back to "1".
if (_bpro==anywheresoftware.b4a.keywords.Common.False) { 
if (_settings_popupmessage.equals(BA.NumberToString(3))) { 
_settings_popupmessage = BA.NumberToString(1);
 };
 };
return "";
}
/**
 * Writes exactly the five keys _readsettings reads; the language is not stored. Errors are shown
 * as a toast and never rethrown.
 */
public static String  _savesettings(anywheresoftware.b4a.BA _mba) throws Exception{
try { _msettings.Initialize();
_msettings.Put("SHOW_NOTIFICATION",_settings_shownotification);
_msettings.Put("START_AT_BOOT",_settings_startatboot);
_msettings.Put("BUTTON_CHOICE",_settings_buttonchoice);
_msettings.Put("POPUP_MESSAGE",_settings_popupmessage);
_msettings.Put("START_DELAY",_settings_startdelay);
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings.txt",_msettings);
 } 
       catch (Exception e12) {
			(_mba.processBA == null ? _mba : _mba.processBA).setLastException(e12);
anywheresoftware.b4a.keywords.Common.Log("Error Save Settings");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error Save Settings",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _showshare(anywheresoftware.b4a.BA _mba) throws Exception{
String _linkbody = "";
String _linksharelang = "";
String _mytext = "";
MESShareLibrary _messhare = null;
String _sharetitle = "";
String _sharepicture = "";
// Any language other than "IT" uses the English share text, share_en.txt.
if (_settings_language.equals("IT")) { 
_linksharelang = "it";
 }else {
_linksharelang = "en";
 };
_messhare = new MESShareLibrary();
_sharetitle = _trad(_mba,"Share")+" "+_appname;
_sharepicture = "file://"+anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+_sharepicturefilename;
try { // The picture is copied out of the assets so the share target can read it
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_sharepicturefilename,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_sharepicturefilename);
_linkbody = anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"share_"+_linksharelang+".txt");
_messhare.sharebinary(_mba,_sharepicture,"image/png",_sharetitle,_linkbody);
 } 
       catch (Exception e48) {
			(_mba.processBA == null ? _mba : _mba.processBA).setLastException(e48);
// Any failure of the copy, the text read or the share ends here with a message box instead of
// propagating.
_mytext = _trad(_mba,"Sorry, can't connect to share service.");
anywheresoftware.b4a.keywords.Common.Msgbox2(_mytext,_appname,_trad(_mba,"Ok"),"","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png").getObject(),_mba);
 };
return "";
}
public static String  _trad(anywheresoftware.b4a.BA _mba,String _input) throws Exception{
String _output = "";
// Only English texts are available; other languages get an empty string
if (_settings_language.equals("EN")) { 
_output = _input;
}else {
_output = "";
 };
return _output;
}
}
