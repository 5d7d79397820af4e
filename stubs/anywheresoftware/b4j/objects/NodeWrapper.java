// Stand-in for the B4J runtime's NodeWrapper: what every wrapped JavaFX node can do.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {
	public void setVisible(boolean visible) {
		getObject().setVisible(visible);
	}

	public void setEnabled(boolean enabled) {
		getObject().setDisable(!enabled);
	}

	public Object getTag() {
		return getObject().getUserData();
	}

	public void setTag(Object tag) {
		getObject().setUserData(tag);
	}

	/** The laid out width, or the width asked for before the first layout. */
	public double getWidth() {
		Region r = (Region) getObject();
		return r.getWidth() > 0 ? r.getWidth() : Math.max(0, r.getPrefWidth());
	}

	public double getHeight() {
		Region r = (Region) getObject();
		return r.getHeight() > 0 ? r.getHeight() : Math.max(0, r.getPrefHeight());
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}

	public void RemoveNodeFromParent() {
		if (getObject().getParent() instanceof Pane)
			((Pane) getObject().getParent()).getChildren().remove(getObject());
	}

	public static class ConcreteEventWrapper extends AbsObjectWrapper<Event> {
	}
}
