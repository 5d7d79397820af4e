// Stand-in for the library class B4XFloatTextField: a text field with its hint, or a password field when
// the layout's props say PasswordField; raises <event>_TextChanged(old, new) and <event>_EnterPressed.
package b4j.quiz;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;

public class b4xfloattextfield {
	public BA _ba;
	public String _eventname;
	public TextField _textfield;

	public String _initialize(BA ba, Object callback, String eventName) {
		_ba = ba;
		_eventname = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane pane = (Pane) base;
		// Only PasswordField is read from props, and the hint becomes prompt text rather than the
		// real control's floating hint label.
		_textfield = Boolean.TRUE.equals(props.Get("PasswordField")) ? new PasswordField() : new TextField();
		_textfield.setPromptText(lbl.getText());
		_textfield.prefWidthProperty().bind(pane.widthProperty());
		_textfield.prefHeightProperty().bind(pane.heightProperty());
		_textfield.textProperty().addListener((o, old, text) -> _ba.raiseEvent2(this, false,
				_eventname + "_textchanged", false, old, text));
		_textfield.setOnAction(e -> _ba.raiseEvent2(this, false, _eventname + "_enterpressed", false));
		pane.getChildren().add(_textfield);
		return "";
	}

	public String _gettext() {
		return _textfield.getText();
	}

	public B4XViewWrapper _gettextfield() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _textfield);
	}

	public String _requestfocusandshowkeyboard() {
		_textfield.requestFocus();
		return "";
	}
}
