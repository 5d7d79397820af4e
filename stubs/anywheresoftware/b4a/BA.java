// Stand-in for the B4X runtime's BA (the context of a module or class): the sub table, events and Wait For.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
	/** The pending Wait For calls: {ba, event, sender, resumable sub}. */
	static final ArrayList<Object[]> waiting = new ArrayList<>();
	public final String packageName;
	public final Object eventsTarget;
	public HashMap<String, Method> htSubs;
	private Exception lastException;

	public BA(String packageName, String className, Object eventsTarget) {
		this.packageName = packageName;
		this.eventsTarget = eventsTarget;
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<>();
		for (Method m : c.getMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	public static void waitFor(String event, BA ba, ResumableSub rs, Object sender) {
		waiting.add(new Object[] {ba, event.toLowerCase(), sender, rs});
	}

	/** The BA on which some sub waits for the sub rs to complete, or null. */
	public static BA waitingFor(ResumableSub rs) {
		for (Object[] w : waiting)
			if (w[2] == rs)
				return (BA) w[0];
		return null;
	}

	/** Resumes the sub that waits for this event from this sender, else calls the sub of that name, if any. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		event = event.toLowerCase();
		senderHolder.set(sender);
		try {
			for (Object[] w : waiting) {
				if (w[0] == this && w[1].equals(event) && w[2] == sender) {
					waiting.remove(w);
					((ResumableSub) w[3]).resume(this, params);
					return null;
				}
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String a, String b) {
		return a.equalsIgnoreCase(b);
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static String NumberToString(double d) {
		return d == (long) d ? Long.toString((long) d) : Double.toString(d);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public abstract static class ResumableSub {
		public int state, catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}
}
