// Stand-in for the B4X runtime's B4AClass: the base of the program's classes, holding their BA.
package anywheresoftware.b4a;

public interface B4AClass {
	abstract class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
