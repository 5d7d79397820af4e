// Stand-in for the B4J runtime's layout loader. A layout Files/<name>.bjl is JSON:
// {"style": css of the parent, "views": [{"type", "name", "left", "top", "width", "height", "text", "style",
//   "props": {...} (custom views), "menus": [{"text", "items": [text, ...]}] (MenuBar)}]}
// type is Label, Button, Pane, MenuBar or the class of a custom view.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.collections.JSONParser;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutBuilder {
	/** Loads the layout into parent, sets the target's fields to its views and runs its designer script. */
	public static void LoadLayout(String name, Pane parent, BA ba) throws Exception {
		JSONObject layout = new JSONObject(File.ReadString(File.getDirAssets(), name + ".bjl"));
		if (layout.has("style"))
			parent.setStyle(layout.getString("style"));
		Object target = ba.eventsTarget;
		LayoutData data = new LayoutData();
		JSONArray views = layout.getJSONArray("views");
		for (int i = 0; i < views.length(); i++) {
			JSONObject v = views.getJSONObject(i);
			String viewName = v.getString("name").toLowerCase();
			Label label = new Label(v.optString("text"));
			label.setStyle(v.optString("style"));
			Region view;
			Object instance = null;
			switch (v.getString("type")) {
			case "Label":
				view = label;
				break;
			case "Button":
				Button button = new Button(v.optString("text"));
				button.setStyle(v.optString("style"));
				button.setOnAction(e -> ba.raiseEvent2(button, false, viewName + "_click", false));
				view = button;
				break;
			case "Pane":
				view = new Pane();
				view.setStyle(v.optString("style"));
				break;
			case "MenuBar":
				MenuBar bar = new MenuBar();
				for (Object m : v.getJSONArray("menus")) {
					Menu menu = new Menu(((JSONObject) m).getString("text"));
					for (Object text : ((JSONObject) m).getJSONArray("items")) {
						MenuItem item = new MenuItem((String) text);
						item.setOnAction(e -> ba.raiseEvent2(item, false, viewName + "_action", false));
						menu.getItems().add(item);
					}
					bar.getMenus().add(menu);
				}
				view = bar;
				break;
			default: // a custom view: the class, on a base pane
				view = new Pane();
				instance = Class.forName(v.getString("type")).getDeclaredConstructor().newInstance();
			}
			view.relocate(v.getInt("left"), v.getInt("top"));
			view.setPrefSize(v.getInt("width"), v.getInt("height"));
			// Every view goes straight into parent here, whereas the B4J designer can also nest
			// views inside panes.
			parent.getChildren().add(view);
			if (instance != null) {
				call(instance, "_initialize", ba, target, v.getString("name"));
				call(instance, "_designercreateview", view, AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), label),
						AbsObjectWrapper.ConvertToWrapper(new Map(), JSONParser.toJava(v.optJSONObject("props", new JSONObject()))));
			}
			try {
				Field f = target.getClass().getField("_" + viewName);
				f.set(target, AbsObjectWrapper.class.isAssignableFrom(f.getType())
						? AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) f.getType().getDeclaredConstructor().newInstance(), view)
						: instance);
			} catch (NoSuchFieldException e) {
				// a view that the code does not name
			}
			data.put(viewName, new ViewData(view));
		}
		PaneWrapper.ConcretePaneWrapper size = AbsObjectWrapper.ConvertToWrapper(new PaneWrapper.ConcretePaneWrapper(), parent);
		try {
			Class.forName(ba.packageName + ".designerscripts.LS_" + name.toLowerCase())
					.getMethod("LS_general", LayoutData.class, int.class, int.class, float.class)
					.invoke(null, data, (int) size.getWidth(), (int) size.getHeight(), 1f);
		} catch (ClassNotFoundException e) {
			// this layout has no designer script
		}
	}

	private static void call(Object instance, String sub, Object... args) throws Exception {
		for (Method m : instance.getClass().getMethods())
			if (m.getName().equals(sub)) {
				m.invoke(instance, args);
				return;
			}
	}

	/** The views of a layout by lower-case name, as the designer scripts read them. */
	public static class LayoutData extends HashMap<String, ViewData> {
	}

	public static class ViewData {
		private final Region view;

		ViewData(Region view) {
			this.view = view;
		}

		public double getLeft() {
			return view.getLayoutX();
		}

		public void setLeft(double left) {
			view.setLayoutX(left);
		}

		public double getTop() {
			return view.getLayoutY();
		}

		public void setTop(double top) {
			view.setLayoutY(top);
		}

		public double getPrefWidth() {
			return view.getPrefWidth();
		}

		public void setPrefWidth(double width) {
			view.setPrefWidth(width);
		}

		public double getPrefHeight() {
			return view.getPrefHeight();
		}

		public void setPrefHeight(double height) {
			view.setPrefHeight(height);
		}
	}
}
