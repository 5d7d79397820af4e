// Stand-in for the B4J runtime's ButtonWrapper and RadioButtonWrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;

public class ButtonWrapper extends NodeWrapper<Button> {
	/** A radio button whose click raises <event>_Click with the radio as sender. */
	public static class RadioButtonWrapper extends NodeWrapper<RadioButton> {
		public void Initialize(BA ba, String eventName) {
			RadioButton radio = new RadioButton();
			radio.setOnAction(e -> ba.raiseEvent2(radio, false, eventName + "_click", false));
			setObject(radio);
		}
	}
}
