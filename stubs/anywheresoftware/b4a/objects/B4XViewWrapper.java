// Stand-in for the B4X runtime's B4XView: any view, with the panel, layout and color members the program calls.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.LayoutBuilder;
import anywheresoftware.b4j.objects.NodeWrapper;
import java.util.ArrayList;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Toggle;
import javafx.scene.layout.Background;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

public class B4XViewWrapper extends NodeWrapper<Node> {
	private Pane pane() {
		return (Pane) getObject();
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.LoadLayout(layoutFile, pane(), ba);
	}

	public void RemoveAllViews() {
		pane().getChildren().clear();
	}

	public B4XViewWrapper GetView(int index) {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), pane().getChildren().get(index));
	}

	/** Adds the view at that place and size; a height of 0 or less leaves the view its own height. */
	public void AddView(Node view, double left, double top, double width, double height) {
		view.relocate(left, top);
		if (view instanceof Region)
			((Region) view).setPrefSize(width, height > 0 ? height : Region.USE_COMPUTED_SIZE);
		pane().getChildren().add(view);
	}

	/**
	 * The duration is ignored and the view is moved and sized at once, unlike B4XView, which
	 * animates the change over that many milliseconds.
	 */
	public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
		getObject().relocate(left, top);
		((Region) getObject()).setPrefSize(width, height);
	}

	public void setHeight(double height) {
		((Region) getObject()).setPrefHeight(height);
	}

	/** Sets the background color, given as 0xAARRGGBB. */
	public void setColor(int color) {
		((Region) getObject()).setBackground(Background.fill(Color.rgb(color >> 16 & 0xff, color >> 8 & 0xff,
				color & 0xff, (color >>> 24) / 255.0)));
	}

	public void setChecked(boolean checked) {
		((Toggle) getObject()).setSelected(checked);
	}

	public List GetAllViewsRecursive() {
		ArrayList<Object> views = new ArrayList<>();
		addViews((Parent) getObject(), views);
		return AbsObjectWrapper.ConvertToWrapper(new List(), views);
	}

	private static void addViews(Parent parent, ArrayList<Object> views) {
		for (Node n : parent.getChildrenUnmodifiable()) {
			views.add(n);
			if (n instanceof Parent)
				addViews((Parent) n, views);
		}
	}

	public static class XUI {
		public static final int Color_Transparent = 0;

		/**
		 * The event name is ignored and the panel raises no events, unlike XUI, whose panel raises
		 * events under that name.
		 */
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new Pane());
		}
	}
}
