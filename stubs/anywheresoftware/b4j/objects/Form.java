// Stand-in for the B4J runtime's Form: the main window, its root pane and its window events.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

public class Form extends AbsObjectWrapper<Stage> {
	/**
	 * Made on first use as a StackPane in a 600 by 600 scene; the real Form's root is an
	 * AnchorPane, which does not centre its children.
	 */
	public Pane getRootPane() {
		if (getObject().getScene() == null)
			getObject().setScene(new Scene(new StackPane(), 600, 600));
		return (Pane) getObject().getScene().getRoot();
	}

	public void Show() {
		getRootPane();
		getObject().show();
	}

	public void Close() {
		getObject().close();
	}

	public void setTitle(String title) {
		getObject().setTitle(title);
	}

	/** Raises the window's events on ba: <event>_CloseRequest, _Closed, _Resize, _FocusChanged, _IconifiedChanged. */
	public void SetEvents(BA ba, String eventName) {
		Stage stage = getObject();
		Scene scene = stage.getScene();
		stage.setOnCloseRequest(e -> ba.raiseEvent2(null, false, eventName + "_closerequest", false,
				AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteEventWrapper(), e)));
		stage.setOnHidden(e -> ba.raiseEvent2(null, false, eventName + "_closed", false));
		scene.widthProperty().addListener((o, old, width) -> ba.raiseEvent2(null, false, eventName + "_resize",
				false, width.doubleValue(), scene.getHeight()));
		scene.heightProperty().addListener((o, old, height) -> ba.raiseEvent2(null, false, eventName + "_resize",
				false, scene.getWidth(), height.doubleValue()));
		stage.focusedProperty().addListener((o, old, focused) -> ba.raiseEvent2(null, false,
				eventName + "_focuschanged", false, focused));
		stage.iconifiedProperty().addListener((o, old, iconified) -> ba.raiseEvent2(null, false,
				eventName + "_iconifiedchanged", false, iconified));
	}
}
