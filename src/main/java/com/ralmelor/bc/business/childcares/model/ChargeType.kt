/*
 * Kinds of Charge entry, held in each Charge's type field.
 */
package com.ralmelor.bc.business.childcares.model

enum class ChargeType {
    CHARGE,
    SUBSIDY,
    DISTRIBUTION,
    DISCOUNT,
    CREDIT,
}
