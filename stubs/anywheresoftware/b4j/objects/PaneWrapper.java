// Stand-in for the B4J runtime's PaneWrapper.
package anywheresoftware.b4j.objects;

import javafx.scene.layout.Pane;

public class PaneWrapper {
	public static class ConcretePaneWrapper extends NodeWrapper<Pane> {
	}
}
