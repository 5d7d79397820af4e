/*
 * Gives the app static logging and progress-dialog helpers. Messages go to the standard log
 * through Common.Log, and the hide-dialog and globals routines do nothing. Every routine returns
 * an empty string.
 */
package b4j.quiz;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class commonutility {
	public static commonutility mostCurrent = new commonutility();
	public static BA ba = new FxBA("b4j.quiz","b4j.quiz.commonutility", null);
	static {
		// Loads this class's subs into the shared BA before the shell check below can raise events
		// on it.
		ba.loadHtSubs(commonutility.class);
		// Running inside the debugger shell: announce the module and let the shell create it
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.quiz.commonutility", ba);
		}
	}
	public static Class<?> getObject() {
		return commonutility.class;
	}
	public static Common __c = null;
	public static dateutils _dateutils = null;
	public static cssutils _cssutils = null;
	public static main _main = null;
	public static b4xpages _b4xpages = null;
	public static b4xcollections _b4xcollections = null;
	public static httputils2service _httputils2service = null;
public static String  _hideprogressdialog() throws Exception{
return "";
}
/**
 * Errors go to the same log as ordinary messages, with no separate error channel.
 */
public static String  _logerr(String _msg) throws Exception{
Common.Log(_msg);
return "";
}
public static String  _logmsg(String _msg) throws Exception{
Common.Log(_msg);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Only logs the message; no dialog is displayed.
 */
public static String  _showprogressdialog(String _msg) throws Exception{
Common.Log(_msg);
return "";
}
}
