// Stand-in for the B4J runtime's JFX: the colors the program names.
package anywheresoftware.b4j.objects;

import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

public class JFX {
	public static final Colors Colors = new Colors();

	public static class Colors {
		public static final Paint White = Color.WHITE;
	}
}
