/*
 * Immutable sign-in setting pairing an active flag with an optional kind.
 */
package com.ralmelor.bc.business.childcares.model

public data class TouchlessSignInConfiguration(
    val active: Boolean,
    val kind: TouchlessSignInKind?
) {
    public enum class TouchlessSignInKind {
        DIGITAL,
        PRINT
    }
}
