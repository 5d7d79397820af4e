// Stand-in for the library class B4XGifView: shows an image file on its base pane (still, not animated).
package b4j.quiz;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.LabelWrapper;
import java.io.InputStream;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

public class b4xgifview {
	public ImageView _iv = new ImageView();

	/**
	 * All arguments are ignored; the real view keeps the callback and event name.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane pane = (Pane) base;
		_iv.fitWidthProperty().bind(pane.widthProperty());
		_iv.fitHeightProperty().bind(pane.heightProperty());
		pane.getChildren().add(_iv);
		return "";
	}

	public String _setgif(String dir, String fileName) throws Exception {
		try (InputStream in = File.OpenInput(dir, fileName)) {
			_iv.setImage(new Image(in));
		}
		return "";
	}
}
