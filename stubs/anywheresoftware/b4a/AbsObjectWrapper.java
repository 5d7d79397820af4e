// Stand-in for the B4X runtime's AbsObjectWrapper: a typed holder around a Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private Object object;

	public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object o) {
		((AbsObjectWrapper<?>) wrapper).object = o;
		return wrapper;
	}

	public void setObject(T o) {
		object = o;
	}

	@SuppressWarnings("unchecked")
	public T getObject() {
		return (T) object;
	}

	public T getObjectOrNull() {
		return getObject();
	}

	public boolean IsInitialized() {
		return object != null;
	}
}
