// Stand-in for MaterialIntroView (co.mobiwise.materialintro), not served by the registry: only the members the app calls.
package co.mobiwise.materialintro.shape;

/**
 * Where the hole sits on the target: its centre, or its right part.
 */
public enum FocusGravity {
    CENTER,
    RIGHT
}
