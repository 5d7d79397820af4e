// Stand-in for the library module CSSUtils: the pages only declare a field of this type.
package b4j.example;

public class cssutils {
}
