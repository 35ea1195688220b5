// Stands in for material's ShapeableDelegateV33 (outline taken straight from the shape path).
package shape;

/** A path outline used as is, on any API level. */
public class PathOutlineImpl extends PathOutline {
}
