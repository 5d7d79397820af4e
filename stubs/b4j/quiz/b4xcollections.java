// Stand-in for the library module B4XCollections: the pages only declare a field of this type.
package b4j.quiz;

public class b4xcollections {
}
