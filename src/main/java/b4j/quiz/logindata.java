/*
 * Reads, writes and deletes the stored login, a JSON object in login.json under the data folder
 * B4JQuiz, both set in class_globals, so _initialize must run first. Each public sub runs its
 * resumable sub straight away and returns it wrapped. The caller waits for that wrapper's complete
 * event and receives the map, True or the delete result through ReturnFromResumableSub.
 */
package b4j.quiz;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.collections.JSONParser;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Keeps the stored login as JSON in one file of the app's data folder.
 */
public class logindata extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, Method> htSubs;
	public String _dir = "";
	public String _filename = "";

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new FxBA("b4j.quiz", "b4j.quiz.logindata", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", logindata.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
// The tests look for this file as B4JQuiz/login.json under the user.home they set.
_dir = File.DirData("B4JQuiz");
_filename = "login.json";
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Ends with the stored map, or an uninitialized map when nothing is stored.
 */
public Common.ResumableSubWrapper  _loadlogin() throws Exception{
// A file holding {"MapUser":{"UID":"amy","PWD":"pw"}} ends with a map of one key, MapUser, whose
// value is a map with UID amy and PWD pw.
ResumableSub_LoadLogin rsub = new ResumableSub_LoadLogin(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_LoadLogin extends BA.ResumableSub {
public ResumableSub_LoadLogin(b4j.quiz.logindata parent) {
this.parent = parent;
}
b4j.quiz.logindata parent;
Map _map1 = null;
JSONParser _parser = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// The new Map is never initialized here; it is replaced only when the file exists.
_map1 = new Map();
if (File.Exists(parent._dir,parent._filename)) { 
_parser = new JSONParser();
_parser.Initialize(File.ReadString(parent._dir,parent._filename));
// Only the top-level object is read. If reading or parsing throws, the ReturnFromResumableSub line
// is never reached, so no result is delivered.
_map1 = _parser.NextObject();
}
Common.ReturnFromResumableSub(this, _map1);
}
}
/**
 * Replaces the file's whole content with the map as JSON. The result is always True, because a
 * failing write throws before it.
 */
public Common.ResumableSubWrapper  _savelogin(Map _map1) throws Exception{
ResumableSub_SaveLogin rsub = new ResumableSub_SaveLogin(this,_map1);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SaveLogin extends BA.ResumableSub {
public ResumableSub_SaveLogin(b4j.quiz.logindata parent,Map _map1) {
this.parent = parent;
this._map1 = _map1;
}
b4j.quiz.logindata parent;
Map _map1;
JSONParser.JSONGenerator _jgen = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
_jgen = new JSONParser.JSONGenerator();
_jgen.Initialize(_map1);
File.WriteString(parent._dir,parent._filename,_jgen.ToString());
Common.ReturnFromResumableSub(this, Common.True);
}
}
public Common.ResumableSubWrapper  _deletelogin() throws Exception{
ResumableSub_DeleteLogin rsub = new ResumableSub_DeleteLogin(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_DeleteLogin extends BA.ResumableSub {
public ResumableSub_DeleteLogin(b4j.quiz.logindata parent) {
this.parent = parent;
}
b4j.quiz.logindata parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// The result is File.Delete's boolean, so the caller can tell whether a file was removed.
Common.ReturnFromResumableSub(this, File.Delete(parent._dir,parent._filename));
}
}
}
