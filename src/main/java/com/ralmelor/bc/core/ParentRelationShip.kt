package com.ralmelor.bc.core

/**
 * How a contact added to a child relates to it; the name is what the server receives as
 * parentRelationship.
 */
enum class ParentRelationShip {
    PARENT,
    EXTEND_FAMILY,
    NANNY,
    PICKUP,
    EMERGENCY,
}
