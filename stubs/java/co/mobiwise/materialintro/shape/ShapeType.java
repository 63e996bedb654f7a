// Stand-in for MaterialIntroView (co.mobiwise.materialintro), not served by the registry: only the members the app calls.
package co.mobiwise.materialintro.shape;

/**
 * Shape of the hole cut in the mask around the target.
 */
public enum ShapeType {
    CIRCLE,
    RECTANGLE
}
