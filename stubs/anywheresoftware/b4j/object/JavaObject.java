// Stand-in for the B4J library JavaObject: calls a public method of the wrapped object by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	public Object RunMethod(String method, Object[] params) throws Exception {
		// Null params throw here, unlike JavaObject, which takes Null as no arguments.
		for (Method m : getObject().getClass().getMethods())
			if (m.getName().equals(method) && m.getParameterCount() == params.length)
				return m.invoke(getObject(), params);
		throw new NoSuchMethodException(method);
	}
}
