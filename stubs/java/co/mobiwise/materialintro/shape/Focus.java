// Stand-in for MaterialIntroView (co.mobiwise.materialintro), not served by the registry: only the members the app calls.
package co.mobiwise.materialintro.shape;

/**
 * How much of the target the hole in the mask uncovers. ALL uncovers the whole target.
 */
public enum Focus {
    ALL
}
