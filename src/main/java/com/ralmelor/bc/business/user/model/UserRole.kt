package com.ralmelor.bc.business.user.model

/**
 * The role of a user in a childcare, as the privileges call gives it.
 */
enum class UserRole {
    CHILDCARE_ADMINISTRATOR, EDUCATION_ADMINISTRATOR, FINANCE_ADMINISTRATOR, SUBSCRIPTION_ADMINISTRATOR, TEACHER
}
