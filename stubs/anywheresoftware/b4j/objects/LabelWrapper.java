// Stand-in for the B4J runtime's LabelWrapper; a click on the label raises <event>_MouseClicked.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.scene.control.Label;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;

public class LabelWrapper extends NodeWrapper<Label> {
	public void Initialize(BA ba, String eventName) {
		Label label = new Label();
		label.setOnMouseClicked(e -> ba.raiseEvent2(label, false, eventName + "_mouseclicked", false,
				AbsObjectWrapper.ConvertToWrapper(new ConcreteEventWrapper(), e)));
		setObject(label);
	}

	public String getText() {
		return getObject().getText();
	}

	public void setText(String text) {
		getObject().setText(text);
	}

	public void setTextSize(double size) {
		getObject().setFont(Font.font(size));
	}

	public void setTextColor(Paint color) {
		getObject().setTextFill(color);
	}

	public void setWrapText(boolean wrap) {
		getObject().setWrapText(wrap);
	}
}
