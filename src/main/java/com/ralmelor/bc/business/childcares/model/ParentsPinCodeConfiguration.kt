/*
 * Holds a parent pin code setting: an on/off flag and a nullable kind.
 */
package com.ralmelor.bc.business.childcares.model

data class ParentsPinCodeConfiguration(
    val active: Boolean,
    val kind: ParentsPinCodeKind?
) {
    enum class ParentsPinCodeKind {
        AUTOMATIC,
        MANUAL
    }
}
