// Stand-in for the library class CustomListView: a scroll pane of item panels, each with a value;
// a click on an item raises <event>_ItemClick(index, value).
package b4j.example;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import java.util.ArrayList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.skin.ScrollPaneSkin;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public class customlistview {
	public BA _ba;
	public String _eventname;
	public B4XViewWrapper _mbase;
	public VBox _items = new VBox();
	public ArrayList<Object> _values = new ArrayList<>();
	public String _textstyle;

	/**
	 * callback is ignored and ItemClick goes to the given ba, where the real class calls the sub
	 * on callback.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		_ba = ba;
		_eventname = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane pane = (Pane) base;
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), pane);
		_textstyle = lbl.getObject().getStyle();
		ScrollPane scroll = new ScrollPane(_items);
		scroll.setFitToWidth(true);
		scroll.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
		scroll.setSkin(new ScrollPaneSkin(scroll));
		scroll.prefWidthProperty().bind(pane.widthProperty());
		scroll.prefHeightProperty().bind(pane.heightProperty());
		pane.getChildren().add(scroll);
		return "";
	}

	public String _clear() {
		_items.getChildren().clear();
		_values.clear();
		return "";
	}

	public String _add(B4XViewWrapper panel, Object value) {
		Node item = panel.getObject();
		item.addEventHandler(MouseEvent.MOUSE_CLICKED, e -> {
			int index = _items.getChildren().indexOf(item);
			_ba.raiseEvent2(this, false, _eventname + "_itemclick", false, index, _values.get(index));
		});
		_items.getChildren().add(item);
		_values.add(value);
		return "";
	}

	/**
	 * The label itself becomes the item, so _getpanel returns it; the real class puts the label
	 * inside a panel and returns that panel.
	 */
	public String _addtextitem(Object text, Object value) {
		Label label = new Label(String.valueOf(text));
		label.setWrapText(true);
		label.setStyle(_textstyle);
		return _add(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label), value);
	}

	public B4XViewWrapper _asview() {
		return _mbase;
	}

	public B4XViewWrapper _getbase() {
		return _mbase;
	}

	/** The index of the item that holds the view. */
	public int _getitemfromview(B4XViewWrapper view) {
		Node n = view.getObject();
		while (n.getParent() != _items)
			n = n.getParent();
		return _items.getChildren().indexOf(n);
	}

	public B4XViewWrapper _getpanel(int index) {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _items.getChildren().get(index));
	}

	public Object _getvalue(int index) {
		return _values.get(index);
	}
}
