/*
 * Drives a login page. Once the page is created it loads the LoginPage layout into the root view.
 * Its button handlers check that both text fields are non-blank, then start the Login or Register
 * resumable sub. Each sub posts the trimmed user name and password as JSON to the base URL held in
 * main, suspends until the job's jobdone event, parses the JSON reply and reports failures through
 * the toast helper. A successful login stores the credentials in main, waits for logindata to save
 * them, then shows the Topic page and removes earlier pages.
 */
package b4j.quiz;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xpagelogin extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Shared by all instances: the sub table is filled by reflection only on the first
	 * initialization and then reused.
	 */
	public static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public clxtoastmessage1 _clx = null;
	public b4xfloattextfield _txtusername = null;
	public b4xfloattextfield _txtpassword = null;
	public ButtonWrapper _btnlogin = null;
	public ButtonWrapper _btnregister = null;
	public dateutils _dateutils = null;
	public cssutils _cssutils = null;
	public main _main = null;
	public commonutility _commonutility = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new FxBA("b4j.quiz", "b4j.quiz.b4xpagelogin", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
			this.ba.htSubs = htSubs;
		}
		// In shell mode _class_globals is called by reflection; otherwise the class_globals event
		// is raised. Either way the view and helper fields exist before any handler runs.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", b4xpagelogin.class).invoke(this, new Object[]{null});
		}
		else this.ba.raiseEvent2(null, true, "class_globals", false);
		
	}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper)args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}
	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}
	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
// The toast helper is attached to the root before the layout is loaded into it.
_root = _root1;
_clx._initialize(ba,_root);
_root.LoadLayout("LoginPage",ba);
return "";
}
public String _btnlogin_click() throws Exception {
// A blank user name is reported before the password is checked. Because of trim, whitespace-only
// input counts as blank. Only the password check moves focus.
if (_txtusername._gettext().trim().equals("")) { 
_showtoastmessage("Please enter User Name",anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
if (_txtpassword._gettext().trim().equals("")) { 
_showtoastmessage("Please enter Password",anywheresoftware.b4a.keywords.Common.False);
_txtpassword._gettextfield().RequestFocus();
if (true) return "";
 };
// Login returns once the request is posted, so this handler does not block while the server
// answers.
_login();
return "";
}
public String _btnregister_click() throws Exception {
// Same checks as the login button, except that focus is not moved to the password field.
if (_txtusername._gettext().trim().equals("")) { 
_showtoastmessage("Please enter User Name",anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
if (_txtpassword._gettext().trim().equals("")) { 
_showtoastmessage("Please enter Password",anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_register();
return "";
}
public String _class_globals() throws Exception {
_root = new B4XViewWrapper();
_clx = new clxtoastmessage1();
_txtusername = new b4xfloattextfield();
_txtpassword = new b4xfloattextfield();
_btnlogin = new ButtonWrapper();
_btnregister = new ButtonWrapper();
return "";
}
public void _jobdone(httpjob _job) throws Exception{
}
public void _complete(boolean _success) throws Exception{
}
public void  _login() throws Exception{
// State 0 runs synchronously up to the first WaitFor; the remaining steps run when later events
// resume the object.
ResumableSub_Login rsub = new ResumableSub_Login(this);
rsub.resume(ba, null);
}
// State machine of the Login sub; resumed by the JobDone and Complete events.
public static class ResumableSub_Login extends BA.ResumableSub {
public ResumableSub_Login(b4j.quiz.b4xpagelogin parent) {
this.parent = parent;
}
/**
 * Locals of the sub live in fields so their values survive between resume calls.
 */
b4j.quiz.b4xpagelogin parent;
JSONParser _parser = null;
httpjob _job = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _strerror = "";
String _strdata = "";
anywheresoftware.b4a.objects.collections.Map _param = null;
String _json = "";
JSONParser.JSONGenerator _jgen = null;
anywheresoftware.b4a.objects.collections.Map _mapuser = null;
b4j.quiz.logindata _data = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each break comes back here to run the case named by state. A return leaves the method,
    // either to wait for an event or to stop.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new JSONParser();
_job = new httpjob();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_strerror = "";
_strdata = "";
if (true) break;

case 1:
//try
this.state = 20;
this.catchState = 19;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 19;
parent._commonutility._logmsg("[Main] Login");
parent._commonutility._showprogressdialog("Connecting to server...");
_job._initialize(ba,"",parent);
_param = new anywheresoftware.b4a.objects.collections.Map();
// Trimming is applied here, so a user name of " bob " is sent as "bob".
_param = parent.__c.createMap(new Object[]{(Object)("uid"),(Object)(parent._txtusername._gettext().trim()),(Object)("pwd"),(Object)(parent._txtpassword._gettext().trim())});
_json = "";
_jgen = new JSONParser.JSONGenerator();
_jgen.Initialize(_param);
_json = _jgen.ToString();
// The base URL and "login" are joined without a separator.
_job._poststring(parent._main._strurl+"login",_json);
// State is set to 21 before returning, so the next resume continues with the finished job in
// result[0].
parent.__c.WaitFor("jobdone", ba, this, _job);
this.state = 21;
return;
case 21:
this.state = 4;
_job = (httpjob) result[0];
;
// The progress dialog is hidden before branching, so it closes on both the success and failure
// paths.
parent._commonutility._hideprogressdialog();
if (true) break;

case 4:
//if
this.state = 17;
if (_job._success) { 
this.state = 6;
}else {
this.state = 16;
}
if (true) break;

case 6:
this.state = 7;
_strdata = _job._getstring();
_job._release();
_parser.Initialize(_strdata);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = _parser.NextObject();
if (true) break;

case 7:
//if
this.state = 14;
// Any value of s other than the text success takes the error path, including a reply where s is
// absent.
if (!("success").equals(BA.ObjectToString(_map1.Get((Object)("s"))))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._commonutility._logmsg(BA.ObjectToString(_map1.Get((Object)("e"))));
if (true) break;

case 10:
//if
this.state = 13;
// Only the Error-User-Denied code produces a toast; other codes are only logged.
if (("Error-User-Denied").equals(BA.ObjectToString(_map1.Get((Object)("e"))))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent._showtoastmessage("Wrong User Name or Password",parent.__c.False);
if (true) break;

case 13:
this.state = 14;
// Error replies stop the sub here, skipping the credential save and page switch.
if (true) return ;

case 14:
this.state = 17;
_list1 = new anywheresoftware.b4a.objects.collections.List();
// Key r is cast to a list and its first element is logged. An empty list throws here, and since
// catchState is still 19 the catch case shows "Failed to download data".
_list1 = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map1.Get((Object)("r")))));
parent.__c.Log(BA.ObjectToString(_list1.Get((int) (0))));
parent._main._uid = parent._txtusername._gettext().trim();
parent._main._pwd = parent._txtpassword._gettext().trim();
_mapuser = new anywheresoftware.b4a.objects.collections.Map();
// Builds {MapUser: {UID, PWD}}. getObject stores the inner map unwrapped.
_mapuser = parent.__c.createMap(new Object[]{(Object)("MapUser"),(Object)(parent.__c.createMap(new Object[]{(Object)("UID"),(Object)(parent._main._uid),(Object)("PWD"),(Object)(parent._main._pwd)}).getObject())});
_data = new b4j.quiz.logindata();
_data._initialize(ba);
// Suspends until the complete event from the object returned by _savelogin. Its Boolean result is
// only logged, and the Topic page is shown either way.
parent.__c.WaitFor("complete", ba, this, _data._savelogin(_mapuser));
this.state = 22;
return;
case 22:
this.state = 17;
_success = (Boolean) result[0];
;
parent.__c.Log(BA.ObjectToString(_success));
parent._b4xpages._showpageandremovepreviouspages("Topic");
if (true) break;

case 16:
this.state = 17;
_strerror = _job._errormessage;
_job._release();
parent.__c.Log(_strerror);
parent._showconnectionerror(_strerror);
 if (true) break;

case 17:
this.state = 20;
;
 if (true) break;

case 19:
//catch
this.state = 20;
// Resetting catchState to 0 means an exception thrown inside the catch steps escapes resume
// instead of looping back here.
this.catchState = 0;
_job._release();
parent._commonutility._logerr("[Main] Login: "+parent.__c.LastException(ba).getMessage());
parent._showtoastmessage("Failed to download data",parent.__c.False);
 if (true) break;

case 20:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e) {
            // Without an active try region the exception is rethrown. Otherwise it is recorded for
            // LastException and the next loop pass runs the catch state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public void  _register() throws Exception{
// Mirrors _login: runs until the first WaitFor, then continues on the jobdone event.
ResumableSub_Register rsub = new ResumableSub_Register(this);
rsub.resume(ba, null);
}
// State machine of the Register sub; resumed by the JobDone event.
public static class ResumableSub_Register extends BA.ResumableSub {
public ResumableSub_Register(b4j.quiz.b4xpagelogin parent) {
this.parent = parent;
}
b4j.quiz.b4xpagelogin parent;
JSONParser _parser = null;
httpjob _job = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _strerror = "";
String _strdata = "";
anywheresoftware.b4a.objects.collections.Map _param = null;
String _json = "";
JSONParser.JSONGenerator _jgen = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new JSONParser();
_job = new httpjob();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_strerror = "";
_strdata = "";
if (true) break;

case 1:
//try
this.state = 16;
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 15;
parent._commonutility._logmsg("[Main] Register");
parent._commonutility._showprogressdialog("Connecting to server...");
_job._initialize(ba,"",parent);
_param = new anywheresoftware.b4a.objects.collections.Map();
_param = parent.__c.createMap(new Object[]{(Object)("uid"),(Object)(parent._txtusername._gettext().trim()),(Object)("pwd"),(Object)(parent._txtpassword._gettext().trim())});
_json = "";
_jgen = new JSONParser.JSONGenerator();
_jgen.Initialize(_param);
_json = _jgen.ToString();
// Same payload as login, posted to the base URL joined with "register".
_job._poststring(parent._main._strurl+"register",_json);
parent.__c.WaitFor("jobdone", ba, this, _job);
this.state = 17;
return;
case 17:
this.state = 4;
_job = (httpjob) result[0];
;
parent._commonutility._hideprogressdialog();
if (true) break;

case 4:
//if
this.state = 13;
if (_job._success) { 
this.state = 6;
}else {
this.state = 12;
}
if (true) break;

case 6:
this.state = 7;
_strdata = _job._getstring();
_job._release();
_parser.Initialize(_strdata);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = _parser.NextObject();
if (true) break;

case 7:
//if
this.state = 10;
// Unlike Login, the server's e text is shown directly in a toast, and the sub returns without
// logging the r list.
if (!("success").equals(BA.ObjectToString(_map1.Get((Object)("s"))))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._showtoastmessage(BA.ObjectToString(_map1.Get((Object)("e"))),parent.__c.False);
if (true) return ;

case 10:
this.state = 13;
;
_list1 = new anywheresoftware.b4a.objects.collections.List();
// Key r is cast to a list and its first element is logged. An empty list throws and is handled by
// catch state 15.
_list1 = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map1.Get((Object)("r")))));
parent.__c.Log(BA.ObjectToString(_list1.Get((int) (0))));
if (true) break;

case 12:
this.state = 13;
_strerror = _job._errormessage;
_job._release();
// Transport errors are written with _logerr here, whereas Login writes them with Log.
parent._commonutility._logerr(_strerror);
parent._showconnectionerror(_strerror);
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
//catch
this.state = 16;
this.catchState = 0;
_job._release();
parent._commonutility._logerr("[Main] Register: "+parent.__c.LastException(ba).getMessage());
parent._showtoastmessage("Failed to download data",parent.__c.False);
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * The checks are case-sensitive and run in order. An error containing "timeout" shows "Connection
 * timeout.", one containing "Timeout" falls through to the generic message, which passes True as
 * the close flag.
 */
public String  _showconnectionerror(String _error) throws Exception{
if (_error.contains("Unable to resolve host")) { 
_showtoastmessage("Connection failed.",__c.False);
 }else if(_error.contains("timeout")) { 
_showtoastmessage("Connection timeout.",__c.False);
 }else {
_showtoastmessage("Error: "+_error,__c.True);
 };
return "";
}
public String  _showtoastmessage(String _msg,boolean _isclosemessage) throws Exception{
// The flag is passed straight to the toast helper; only the generic error path sets it to True.
_clx._show(_msg,_isclosemessage);
return "";
}
public String  _txtpassword_enterpressed() throws Exception{
return "";
}
public String  _txtusername_enterpressed() throws Exception{
// Enter in the user name field moves focus to the password field; Enter in the password field does
// nothing.
_txtpassword._requestfocusandshowkeyboard();
return "";
}
public String  _txtusername_textchanged(String _old,String _new) throws Exception{
// Both buttons follow the user name length: typing "a" enables them, clearing the field disables
// them. A whitespace-only name still enables them, and the click handlers then reject it.
_btnlogin.setEnabled(_new.length()>0);
_btnregister.setEnabled(_new.length()>0);
return "";
}
}
