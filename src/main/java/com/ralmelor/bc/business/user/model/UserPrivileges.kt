/*
 * Answers privilege checks for a role and trial flag using a lookup precomputed over
 * Privilege.VALUES.
 */
package com.ralmelor.bc.business.user.model

data class UserPrivileges(
    private val privileges: List<Privilege>,
    val role: UserRole?,
    val isInTrial: Boolean
) {
    /**
     * Privileges missing from VALUES get no entry, so has() returns false for them.
     */
    private val map = Privilege.VALUES.associateWith(privileges::contains)

    constructor() : this(emptyList(), null, false)

    fun has(privilege: Privilege) =
        map[privilege] ?: false

    fun hasAll(privileges: Collection<Privilege>) =
        privileges.all(::has)

    fun hasAny(privileges: Collection<Privilege>) =
        privileges.any(::has)
}
