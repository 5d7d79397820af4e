/*
 * Shows a page that lists quiz topics in a CustomListView. When the page is created it loads the
 * "TopicPage" layout and queues a recolor of the list. Each time the page appears it clears the
 * list and starts LoadTopics. LoadTopics posts `uid` and `pwd` from main as JSON to `strurl +
 * "results/get"`, waits for `jobdone` and adds one row per returned topic, keyed by that topic's
 * id. Clicking a row stores the id in `main._topicid` and opens the Question page. The Logout menu
 * item deletes the saved login, blanks the credentials and returns to Login, and errors appear as
 * toasts through `clx`.
 */
package b4j.quiz;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xpagetopic extends B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator {
    
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4j.objects.FxBA("b4j.quiz", "b4j.quiz.b4xpagetopic", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4xpagetopic.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Only these two subs are dispatched directly, with their arguments cast from the array.
        // The color arrives as a Number and is narrowed to int; any other name returns
        // SubNotFound.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		if (BA.fastSubCompare(sub, "SETSCROLLPANEBACKGROUNDCOLOR"))
			return _setscrollpanebackgroundcolor((b4j.example.customlistview) args[0],((Number) args[1]).intValue());
        return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4j.quiz.clxtoastmessage1 _clx = null;
public b4j.example.customlistview _clv = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbltopic = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblshortdesc = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblresult = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnltopic = null;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public b4j.quiz.main _main = null;
public b4j.quiz.commonutility _commonutility = null;
public b4j.quiz.b4xpages _b4xpages = null;
public b4j.quiz.b4xcollections _b4xcollections = null;
public b4j.quiz.httputils2service _httputils2service = null;
public String  _b4xpage_appear() throws Exception{
// The list is emptied before each load, so items from an earlier visit do not show while the
// request is pending.
_clv._clear();
_loadtopics();
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
// The toast helper is bound to the root view before the layout is loaded into it.
_clx._initialize(ba,_root);
_root.LoadLayout("TopicPage",ba);
// The recolor is queued rather than called inline, and it later arrives through callSub as
// SETSCROLLPANEBACKGROUNDCOLOR with the list and a transparent color.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"SetScrollPaneBackgroundColor",(Object)(_clv),(Object)(_xui.Color_Transparent));
return "";
}
public String  _b4xpage_menuclick(String _tag) throws Exception{
// Tags are compared exactly and with case, and any tag other than these two is ignored.
if ((_tag).equals("Logout")) { 
_logout();};
if ((_tag).equals("Close")) { 
_b4xpages._closepage(this);};
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_clv = new b4j.example.customlistview();
_clx = new b4j.quiz.clxtoastmessage1();
_lbltopic = new anywheresoftware.b4j.objects.LabelWrapper();
_lblshortdesc = new anywheresoftware.b4j.objects.LabelWrapper();
_lblresult = new anywheresoftware.b4j.objects.LabelWrapper();
_pnltopic = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
return "";
}
public String  _clv_itemclick(int _index,Object _value) throws Exception{
// The value is the "id" that LoadTopics passed to `_add`; it is converted to a number and
// truncated, so an id of 7.0 becomes 7.
_main._topicid = (int) (BA.ObjectToNumber(_value));
_b4xpages._showpageandremovepreviouspages("Question");
return "";
}
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper  _createtopic(int _width,String _desc,String _shortdesc,String _score) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
// Each row is 100 dip tall, and its width is supplied by the caller, which passes the list's
// current width.
_p.SetLayoutAnimated((int) (0),(float) (0),(float) (0),_width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_p.setColor(_xui.Color_Transparent);
// Loading the layout points the label fields at this item's labels, so they must be filled now,
// before the next row loads and rebinds them.
_p.LoadLayout("TopicItem",ba);
_lbltopic.setText(_desc);
_lblshortdesc.setText(_shortdesc);
_lblresult.setText(_score);
// The same pane is returned, re-wrapped as a ConcretePaneWrapper.
return (anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper(), (javafx.scene.layout.Pane)(_p.getObject())));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public void  _loadtopics() throws Exception{
// Every call creates a fresh state object, so overlapping calls run independently of each other.
ResumableSub_LoadTopics rsub = new ResumableSub_LoadTopics(this);
rsub.resume(ba, null);
}
// Posts the stored credentials to the server and fills the list with the returned topics.
public static class ResumableSub_LoadTopics extends BA.ResumableSub {
public ResumableSub_LoadTopics(b4j.quiz.b4xpagetopic parent) {
this.parent = parent;
}
b4j.quiz.b4xpagetopic parent;
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
b4j.quiz.httpjob _job = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _strerror = "";
String _strdata = "";
anywheresoftware.b4a.objects.collections.Map _param = null;
String _json = "";
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _jgen = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
/**
 * The loop bounds are fields rather than locals so that they survive between calls to resume.
 */
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        // Each case sets the next state and breaks back into the loop, and a `return` suspends
        // until resume is called again.
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_job = new b4j.quiz.httpjob();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_strerror = "";
_strdata = "";
 if (true) break;

case 1:
//try
state = 20;
// From this point on, any exception sends control to state 19 instead of propagating.
this.catchState = 19;
parent._commonutility._logmsg("[Main] LoadTopics");
parent._commonutility._showprogressdialog("Connecting to server...");
_job._initialize(ba,"",parent);
_param = new anywheresoftware.b4a.objects.collections.Map();
_param = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("uid"),(Object)(parent._main._uid),(Object)("pwd"),(Object)(parent._main._pwd)});
_json = "";
_jgen = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_jgen.Initialize(_param);
_json = _jgen.ToString();
_job._poststring(parent._main._strurl+"results/get",_json);
// Execution suspends here; when `jobdone` fires for this job, resume runs state 21 with the job in
// `result[0]`.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_job));
this.state = 21;
return;
case 21:
this.state = 4;
_job = (b4j.quiz.httpjob) result[0];
;
parent._commonutility._hideprogressdialog();
 if (true) break;

case 4:
//if
this.state = 17;
// A successful request parses the reply in state 6, and a failed one reports the error in state
// 16.
if (_job._success) { 
this.state = 6;
}else {
this.state = 16;
}if (true) break;

case 6:
this.state = 7;
_strdata = _job._getstring();
_job._release();
_parser.Initialize(_strdata);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// The body must be a top-level JSON object, for example `{"s":"success","r":[...]}`.
_map1 = _parser.NextObject();
 if (true) break;

case 7:
//if
this.state = 10;
// Anything other than "success" in field "s" shows the text of "e". It then returns without
// setting state -1, so the list keeps its old items.
if (!"success".equals(BA.ObjectToString(_map1.Get((Object)("s"))))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._showtoastmessage(BA.ObjectToString(_map1.Get((Object)("e"))),anywheresoftware.b4a.keywords.Common.False);
return;

case 10:
this.state = 11;
_list1 = new anywheresoftware.b4a.objects.collections.List();
// Field "r" must hold an array of objects, each read below for id, topic, shortdesc and score.
_list1 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map1.Get((Object)("r"))));
parent._clv._clear();
if (true) break;

case 11:
//for
this.state = 14;
step7 = 1;
// An empty array gives a limit of -1, so the body never runs and the list stays empty.
limit7 = (int) (_list1.getSize()-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 22:
this.state = 14;
// The step is always 1, so only the first test applies: with 3 topics, `_i` runs 0, 1, 2 and then
// stops at 3.
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 13;
if (true) break;

case 23:
this.state = 22;
_i = _i + step7 ;
if (true) break;

case 13:
this.state = 23;
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get(_i)));
// Each row's value is the topic's "id", which `_clv_itemclick` receives when the row is clicked.
parent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (parent._createtopic((int) (parent._clv._asview().getWidth()),BA.ObjectToString(_map2.Get((Object)("topic"))),BA.ObjectToString(_map2.Get((Object)("shortdesc"))),BA.ObjectToString(_map2.Get((Object)("score")))).getObject())),_map2.Get((Object)("id")));
 if (true) break;

case 14:
this.state = 17;
;
 if (true) break;

case 16:
this.state = 17;
// The job is released on this path as well, and the error text is logged before a matching toast
// is chosen.
_strerror = _job._errormessage;
_job._release();
anywheresoftware.b4a.keywords.Common.Log(_strerror);
parent._showconnectionerror(_strerror);
 if (true) break;

case 17:
this.state = 20;
;
 if (true) break;

case 19:
this.state = 20;
// The handler resets `catchState`, so an exception thrown inside it propagates rather than looping
// back here.
this.catchState = 0;
_job._release();
// The message comes from the exception that `setLastException` stored in the catch block below.
parent._commonutility._logerr("[Topic] LoadTopics: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
parent._showtoastmessage("Failed to download data",anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 20:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
}
catch (Exception e) {
// A `catchState` of 0 means no handler is active, so the exception is rethrown to the caller.
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
        }
    }
}
public void  _jobdone(b4j.quiz.httpjob _job1) throws Exception{
}
public void  _logout() throws Exception{
ResumableSub_Logout rsub = new ResumableSub_Logout(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Logout extends BA.ResumableSub {
public ResumableSub_Logout(b4j.quiz.b4xpagetopic parent) {
this.parent = parent;
}
b4j.quiz.b4xpagetopic parent;
b4j.quiz.logindata _data = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Log("Logout");
_data = new b4j.quiz.logindata();
_data._initialize(ba);
// The wait resumes in state 1 with the boolean passed to `complete` by the delete operation.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _data._deletelogin());
this.state = 1;
return;
case 1:
this.state = -1;
// The result is only logged; the credentials are cleared and the Login page shown whether it is
// true or false.
_success = (Boolean) result[0];
;
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_success));
parent._main._uid = "";
parent._main._pwd = "";
parent._b4xpages._showpageandremovepreviouspages("Login");
 if (true) break;

            }
        }
    }
}
public void  _complete(boolean _success) throws Exception{
}
public String  _menubar1_action() throws Exception{
anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper _mi = null;
String _tag = "";
_mi = new anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper();
_mi = (anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper(), (javafx.scene.control.MenuItem)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Items without a tag are identified by their text, without mnemonic underscores.
if (_mi.getTag() == null) {
// For example, the text "_Close" becomes "Close", which matches the tag check in
// `_b4xpage_menuclick`.
_tag = _mi.getText().replace("_","");
} else {
_tag = BA.ObjectToString(_mi.getTag());
}
_b4xpage_menuclick(_tag);
return "";
}
public String  _setscrollpanebackgroundcolor(b4j.example.customlistview _clv,int _color) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
// Colors both the list's scroll pane and its inner viewport.
_jo = new anywheresoftware.b4j.object.JavaObject();
// The first child of the list's base is wrapped as a JavaObject so that JavaFX's `lookup` can be
// called on it.
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _clv._getbase().GetView((int) (0)).getObject());
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _jo.getObject())).setColor(_color);
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
// `lookup` takes a CSS selector and returns the first node with the `viewport` style class.
_p = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _jo.RunMethod("lookup",new Object[]{(Object)(".viewport")}));
_p.setColor(_color);
return "";
}
public String  _showconnectionerror(String _error) throws Exception{
// The checks run in order and are case-sensitive substring tests; only the fallback shows the raw
// error, and it passes true for the close flag.
if (_error.contains("Unable to resolve host")) { 
_showtoastmessage("Connection failed.",anywheresoftware.b4a.keywords.Common.False);}
else if(_error.contains("timeout")) { 
_showtoastmessage("Connection timeout.",anywheresoftware.b4a.keywords.Common.False);}
else {
_showtoastmessage("Error: "+_error,anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public String  _showtoastmessage(String _msg,boolean _isclosemessage) throws Exception{
// The close flag is passed unchanged to the helper's `_show`.
_clx._show(_msg,_isclosemessage);
return "";
}
}
