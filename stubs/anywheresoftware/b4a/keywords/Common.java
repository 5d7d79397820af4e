// Stand-in for the B4X runtime's keywords (Common): logging, maps, Wait For, Sleep and CallSubDelayed.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.lang.reflect.Method;
import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.util.Duration;

public class Common {
	public static final boolean True = true, False = false;
	public static final String CRLF = "\n";

	public static void Log(String text) {
		System.out.println(text);
	}

	public static int DipToCurrent(int length) {
		return length;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	/** The sub rs resumes when ba raises event from sender; a ResumableSubWrapper stands for its sub. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		if (sender instanceof ResumableSubWrapper)
			sender = ((ResumableSubWrapper) sender).getObject();
		BA.waitFor(event, ba, rs, sender);
	}

	/** Raises complete with the value on the next pulse, to the BA that waits for rs. */
	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		Platform.runLater(() -> {
			BA ba = BA.waitingFor(rs);
			if (ba != null)
				ba.raiseEvent2(rs, true, "complete", false, value);
		});
	}

	public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
		PauseTransition pause = new PauseTransition(Duration.millis(milliseconds));
		pause.setOnFinished(e -> {
			try {
				rs.resume(ba, null);
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
		pause.play();
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object argument1, Object argument2) {
		Platform.runLater(() -> {
			try {
				Object[] args = {argument1, argument2};
				if (component instanceof BA.SubDelegator
						&& ((BA.SubDelegator) component).callSub(sub, ba, args) != BA.SubDelegator.SubNotFound)
					return;
				Method m = ((B4AClass.ImplB4AClass) component).ba.htSubs.get(sub.toLowerCase());
				if (m != null)
					m.invoke(component, args);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}
}
