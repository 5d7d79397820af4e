/*
 * Builds a dark label holding the given text and lays it over the bottom of the parent view, which
 * _initialize stores and so must run before _show. _show runs a resumable sub at once: it creates
 * the label, keeps it in _lblmessage and adds it to the parent. Unless it is a close message, the
 * sub then sleeps and is resumed later to remove that same label. A click on any label named
 * lblMessage removes whichever one raised it, found through the sender.
 */
package b4j.quiz;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A message shown over the bottom of a page's root. It hides by itself after a few seconds, or, as a
 * close message, stays until it is clicked.
 */
public class clxtoastmessage1 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub table shared by every instance; the first innerInitialize fills it and each later
	 * instance's BA reuses it.
	 */
	public static HashMap<String, Method> htSubs;
	public B4XViewWrapper _parent = null;
	public LabelWrapper _lblmessage = null;

	/**
	 * The BA is made only on the first call, but class_globals runs on every call. That resets
	 * _parent and _lblmessage, which is why _initialize sets _parent afterwards.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new FxBA("b4j.quiz", "b4j.quiz.clxtoastmessage1", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", clxtoastmessage1.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

/**
 * Records the sender and reports every sub as not found, so callers have to look the sub up in the
 * sub table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_parent = new B4XViewWrapper();
_lblmessage = new LabelWrapper();
return "";
}
public String  _initialize(BA _ba,B4XViewWrapper _mparent) throws Exception{
innerInitialize(_ba);
_parent = _mparent;
return "";
}
/**
 * Removes the clicked label, not _lblmessage, which a later _show may already have pointed at
 * another label.
 */
public String  _lblmessage_mouseclicked(NodeWrapper.ConcreteEventWrapper _eventdata) throws Exception{
LabelWrapper _lbl = new LabelWrapper();
_lbl.setObject((javafx.scene.control.Label) Common.Sender(ba));
_lbl.RemoveNodeFromParent();
return "";
}
public void  _show(String _text,boolean _closemessage) throws Exception{
ResumableSub_Show rsub = new ResumableSub_Show(this,_text,_closemessage);
rsub.resume(ba, null);
}
public static class ResumableSub_Show extends BA.ResumableSub {
public ResumableSub_Show(b4j.quiz.clxtoastmessage1 parent,String _text,boolean _closemessage) {
this.parent = parent;
this._text = _text;
this._closemessage = _closemessage;
}
b4j.quiz.clxtoastmessage1 parent;
String _text;
boolean _closemessage;
LabelWrapper _lbl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"lblMessage");
_lbl.setText(_text);
_lbl.setWrapText(Common.True);
_lbl.getObject().setStyle("-fx-background-color: #333333e0; -fx-text-fill: white; -fx-padding: 10; -fx-alignment: center");
parent._lblmessage = _lbl;
// The size is taken from the parent at this moment. On a 600 by 600 parent the label sits at x 20
// and y 510 (600 - 90), 560 wide (600 - 40) and 70 tall, so it ends 20 above the bottom edge.
parent._parent.AddView((javafx.scene.Node)(_lbl.getObject()),Common.DipToCurrent(20),parent._parent.getHeight()-Common.DipToCurrent(90),parent._parent.getWidth()-Common.DipToCurrent(40),Common.DipToCurrent(70));
// A close message stays until it is clicked; any other hides after three seconds.
if (_closemessage) return;
// state becomes 1 only after Sleep is scheduled; when the pause ends, resume runs case 1.
Common.Sleep(ba,this,(int) (3000));
this.state = 1;
return;

case 1:
this.state = -1;
_lbl.RemoveNodeFromParent();
break;
}
}
}
}
}
