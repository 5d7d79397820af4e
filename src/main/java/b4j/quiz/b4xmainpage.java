/*
 * Runs the quiz app's main page. When the page is created, it shows a splash layout with a GIF for
 * three seconds, registers the Login, Topic and Question pages, and then opens Topic if both
 * stored credentials are non-empty, or Login otherwise. Each time the page appears, it reloads
 * saved login data and copies any UID and PWD into the main module's fields, which the creation
 * flow reads. Each asynchronous sub is a state machine: its resume method is re-entered after a
 * Wait For or Sleep, and the state field picks which case runs next.
 */
package b4j.quiz;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static cache of sub methods. The first instance to initialize loads it, and every later
	 * instance reuses it.
	 */
	public static HashMap<String, Method> htSubs;
	public Common __c = null;
	public b4xpagelogin _pagelogin = null;
	public B4XViewWrapper _root = null;
	public b4xgifview _b4xgifview1 = null;
	public b4xpagetopic _pagetopic = null;
	public b4xpagequestion _pagequestion = null;
	public dateutils _dateutils = null;
	public cssutils _cssutils = null;
	public main _main = null;
	public commonutility _commonutility = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;

	private void innerInitialize(BA _ba) throws Exception {
        // The runtime object is built only on the first call, so repeated initialization keeps the
        // same one.
        if (ba == null) {
            ba = new FxBA("b4j.quiz", "b4j.quiz.b4xmainpage", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        // In shell mode, class_globals is invoked through reflection; otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	// The sender is recorded, but every call reports SubNotFound, so no sub is dispatched through
	// this path.
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}

public String _b4xpage_appear() throws Exception{
_checklogin();
return "";
}
public void  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(b4j.quiz.b4xmainpage parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
b4j.quiz.b4xmainpage parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (this.state) {
case -1:
return;

case 0: {
this.state = 1;
parent._root = _root1;
// The state is set to 7 after WaitFor, so the splash result comes back through case 7 and not case
// 1.
Common.WaitFor("complete", ba, this, parent._showsplashscreen());
this.state = 7;
return;
}
case 1:
this.state = 6;
// Both fields must be non-empty. For example, uid "a" with pwd "" leads to state 5, which opens
// Login.
if (parent._main._uid.equals("") == false && parent._main._pwd.equals("") == false) { 
this.state = 3;
}
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._b4xpages._showpageandremovepreviouspages("Topic");
 if (true) break;

case 5:
this.state = 6;
parent._b4xpages._showpageandremovepreviouspages("Login");
 if (true) break;

case 6:
this.state = -1;
 if (true) break;

// The pages must be added here, before the branch in case 1, so the page name passed to
// showpageandremovepreviouspages is already registered.
case 7:
this.state = 1;
_result = (boolean) result[0];
parent._pagelogin._initialize(ba);
parent._b4xpages._addpage("Login",parent._pagelogin);
parent._pagetopic._initialize(ba);
parent._b4xpages._addpage("Topic",parent._pagetopic);
parent._pagequestion._initialize(ba);
parent._b4xpages._addpage("Question",parent._pagequestion);
 if (true) break;
}
}
}
}
// Handler for the "complete" event awaited with Wait For; nothing to do here.
public void _complete(boolean _result) throws Exception{
}
public void  _checklogin() throws Exception{
ResumableSub_CheckLogin rsub = new ResumableSub_CheckLogin(this);
rsub.resume(ba, null);
}
public static class ResumableSub_CheckLogin extends BA.ResumableSub {
public ResumableSub_CheckLogin(b4j.quiz.b4xmainpage parent) {
this.parent = parent;
}
b4j.quiz.b4xmainpage parent;
b4j.quiz.logindata _data = null;
anywheresoftware.b4a.objects.collections.Map _mapuser = null;
anywheresoftware.b4a.objects.collections.Map _user = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (this.state) {
case -1:
return;

case 0: {
this.state = 1;
_data = new b4j.quiz.logindata();
_data._initialize(ba);
// The map returned by loadlogin arrives as result[0] in case 20, which runs before any of the
// checks below.
Common.WaitFor("complete", ba, this, _data._loadlogin());
this.state = 20;
return;
}
case 1:
this.state = 19;
// If no data was loaded, the map is uninitialized and the flow ends without touching main's
// credentials.
if (_mapuser.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (_mapuser.ContainsKey((Object)("MapUser"))) { 
this.state = 6;
}if (true) break;

case 4:
this.state = 18;
;
 if (true) break;

case 6:
this.state = 7;
_user = new Map();
// The value under "MapUser" is cast to the underlying map type and wrapped; a value that is not a
// map throws here.
_user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_mapuser.Get((Object)("MapUser"))));
 if (true) break;

case 7:
this.state = 17;
if (_user.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = 13;
if (_user.ContainsKey((Object)("UID"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// UID and PWD are copied independently, so a record that has only UID leaves the previous pwd in
// place.
parent._main._uid = BA.ObjectToString(_user.Get((Object)("UID")));
 if (true) break;

case 13:
this.state = 16;
if (_user.ContainsKey((Object)("PWD"))) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent._main._pwd = BA.ObjectToString(_user.Get((Object)("PWD")));
 if (true) break;

case 16:
this.state = 17;
parent.__c.Log(parent._main._uid);
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = 19;
;
 if (true) break;

case 19:
this.state = -1;
;
 if (true) break;

// This is the first case to run after loading; it stores the map and then moves to the checks
// starting at case 1.
case 20:
this.state = 1;
_mapuser = (anywheresoftware.b4a.objects.collections.Map) result[0];
parent.__c.Log("Login data loaded: " + _mapuser.IsInitialized());
 if (true) break;
}
}
}
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_b4xgifview1 = new b4j.quiz.b4xgifview();
_pagelogin = new b4j.quiz.b4xpagelogin();
_pagetopic = new b4j.quiz.b4xpagetopic();
_pagequestion = new b4j.quiz.b4xpagequestion();
return "";
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Returns the wrapper as soon as the first resume pauses at Sleep; the caller's Wait For finishes
 * only when ReturnFromResumableSub runs.
 */
public Common.ResumableSubWrapper  _showsplashscreen() throws Exception{
ResumableSub_ShowSplashScreen rsub = new ResumableSub_ShowSplashScreen(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowSplashScreen extends BA.ResumableSub {
public ResumableSub_ShowSplashScreen(b4j.quiz.b4xmainpage parent) {
this.parent = parent;
}
b4j.quiz.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (this.state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0: {
this.state = -1;
parent._root.LoadLayout("Splash",ba);
parent._b4xpages._settitle(parent,"B4JQuiz");
parent._b4xgifview1._setgif(File.getDirAssets(),"loading.gif");
// Pauses for 3000 ms; resume then enters case 1 with the splash still shown.
parent.__c.Sleep(ba,this,(int) (3000));
this.state = 1;
return;
}
case 1:
this.state = -1;
// The splash views are cleared before returning true, which the creation flow reads as result[0].
parent._root.RemoveAllViews();
Common.ReturnFromResumableSub(this, true);
return;

}
}
}
}
}
