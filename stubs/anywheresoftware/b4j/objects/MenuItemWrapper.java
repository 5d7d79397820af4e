// Stand-in for the B4J runtime's MenuItemWrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.control.MenuItem;

public class MenuItemWrapper {
	public static class ConcreteMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
		public Object getTag() {
			return getObject().getUserData();
		}

		public String getText() {
			return getObject().getText();
		}
	}
}
