/*
 * Forwards the main form's window events and the activity pause and resume calls to the page
 * manager that `_b4xpages._getmanager()` returns, and returns an empty string each time.
 * Initialization gives each instance its own FxBA but shares one static table of sub methods
 * between instances. `callSub` only records the sender and reports every sub as not found. The
 * module fields such as `_b4xpages` start null, so they must be assigned before any forwarding
 * method runs.
 */
package b4j.quiz;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xpagesdelegator extends B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator {
    
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4j.objects.FxBA("b4j.quiz", "b4j.quiz.b4xpagesdelegator", this);
            // The sub table is loaded by reflection only for the first instance; every later
            // instance reuses the same static map.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4xpagesdelegator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored even though no sub matches, so code that asks for the sender still
        // sees this caller.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public b4j.quiz.main _main = null;
public b4j.quiz.commonutility _commonutility = null;
public b4j.quiz.b4xpages _b4xpages = null;
public b4j.quiz.b4xcollections _b4xcollections = null;
public b4j.quiz.httputils2service _httputils2service = null;
public String  _activity_pause() throws Exception{
_b4xpages._getmanager()._activity_pause();
return "";
}
public String  _activity_resume() throws Exception{
_b4xpages._getmanager()._activity_resume();
return "";
}
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _mainform_closed() throws Exception{
_b4xpages._getmanager()._mainform_closed();
return "";
}
public String  _mainform_closerequest(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _event) throws Exception{
_b4xpages._getmanager()._mainform_closerequest(_event);
return "";
}
public String  _mainform_focuschanged(boolean _focused) throws Exception{
_b4xpages._getmanager()._mainform_focuschanged(_focused);
return "";
}
public String  _mainform_iconifiedchanged(boolean _iconified) throws Exception{
_b4xpages._getmanager()._mainform_iconifiedchanged(_iconified);
return "";
}
public String  _mainform_resize(double _width,double _height) throws Exception{
_b4xpages._getmanager()._mainform_resize(_width,_height);
return "";
}
}
