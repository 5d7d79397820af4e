// Stand-in for the library module DateUtils: the pages only declare a field of this type.
package b4j.example;

public class dateutils {
}
