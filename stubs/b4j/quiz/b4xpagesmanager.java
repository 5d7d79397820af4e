// Stand-in for the library class B4XPagesManager: each page gets its own root pane in the main form;
// first show raises B4XPage_Created(root), every show B4XPage_Appear, hiding B4XPage_Disappear.
package b4j.quiz;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.NodeWrapper;
import java.util.ArrayList;
import java.util.HashMap;
import javafx.scene.layout.Pane;

/**
 * Every page here is a root pane swapped inside the main form; the real B4J manager gives each
 * page but the main page its own form.
 */
public class b4xpagesmanager {
	public Form _mainform;
	public b4xpagesdelegator _delegator;
	/** The pages by lower-case id, their roots once created, the stack of open pages and the page shown. */
	public final HashMap<String, Object> _pages = new HashMap<>();
	public final HashMap<Object, B4XViewWrapper> _roots = new HashMap<>();
	public final ArrayList<Object> _stack = new ArrayList<>();
	public Object _shown;

	public String _initialize(BA ba, Form mainForm) throws Exception {
		_mainform = mainForm;
		b4xpages._mmanager = this;
		_delegator = new b4xpagesdelegator();
		_delegator._initialize(ba);
		_mainform.SetEvents(_delegator.ba, "mainform");
		b4xmainpage mainPage = new b4xmainpage();
		mainPage._initialize(ba);
		_addpage("MainPage", mainPage);
		return _showpage("MainPage");
	}

	public String _addpage(String id, Object page) {
		_pages.put(id.toLowerCase(), page);
		return "";
	}

	public String _showpage(String id) {
		show(_pages.get(id.toLowerCase()));
		return "";
	}

	public String _showpageandremovepreviouspages(String id) {
		Object page = _pages.get(id.toLowerCase());
		show(page);
		_stack.retainAll(java.util.List.of(page));
		return "";
	}

	/** Takes the page off, then shows the page under it, or closes the form when none is left. */
	public String _closepage(Object page) {
		_stack.remove(page);
		if (page == _shown) {
			_shown = null;
			hide(page);
		}
		if (_stack.isEmpty())
			_mainform.Close();
		else if (_stack.get(_stack.size() - 1) != _shown)
			show(_stack.get(_stack.size() - 1));
		return "";
	}

	/**
	 * page is ignored; the real manager keeps a title for each page.
	 */
	public String _settitle(Object page, String title) {
		_mainform.setTitle(title);
		return "";
	}

	private void show(Object page) {
		_stack.remove(page);
		_stack.add(page);
		if (page == _shown)
			return;
		Object previous = _shown;
		_shown = page;
		if (previous != null)
			hide(previous);
		B4XViewWrapper root = _roots.get(page);
		boolean created = root != null;
		if (!created) {
			Pane pane = new Pane();
			pane.setPrefSize(_mainform.getRootPane().getScene().getWidth(), _mainform.getRootPane().getScene().getHeight());
			root = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), pane);
			_roots.put(page, root);
		}
		_mainform.getRootPane().getChildren().add(root.getObject());
		if (!created)
			raise(page, "b4xpage_created", root);
		raise(page, "b4xpage_appear");
	}

	private void hide(Object page) {
		_roots.get(page).RemoveNodeFromParent();
		raise(page, "b4xpage_disappear");
	}

	private void raise(Object page, String event, Object... params) {
		if (page != null)
			((B4AClass.ImplB4AClass) page).ba.raiseEvent2(null, false, event, false, params);
	}

	/**
	 * The result is never read, so the window always closes; the real manager closes it only when
	 * B4XPage_CloseRequest returns True.
	 */
	public void _mainform_closerequest(NodeWrapper.ConcreteEventWrapper event) {
		raise(_shown, "b4xpage_closerequest");
	}

	public void _mainform_closed() {
		raise(_shown, "b4xpage_background");
	}

	public void _mainform_resize(double width, double height) {
		raise(_shown, "b4xpage_resize", width, height);
	}

	public void _mainform_focuschanged(boolean focused) {
		if (focused)
			_activity_resume();
		else
			_activity_pause();
	}

	public void _mainform_iconifiedchanged(boolean iconified) {
		raise(_shown, "b4xpage_iconifiedchanged", iconified);
	}

	public void _activity_pause() {
		raise(_shown, "b4xpage_background");
	}

	public void _activity_resume() {
		raise(_shown, "b4xpage_foreground");
	}
}
