/*
 * Enum of privilege names; the order of the constants fixes each ordinal, so reordering them
 * changes every ordinal-based value.
 */
package com.ralmelor.bc.business.user.model

enum class Privilege {
    ACCESS_COMMENT_FEATURE,
    ACCESS_PARENT_BILLING,
    ACCESS_PARENT_BILLING_REPORTS,
    ACCESS_STAFF,
    ACCESS_STAFF_PAYROLL,
    ACCESS_STAFF_SECURITY,
    DELETE_INVOICES,
    EDIT_BILLING_PROGRAM,
    EDIT_CHILDCARE_SETTINGS,
    MANAGE_DAILYCONNECT_SUBSCRIPTION,
    ACCESS_ENROLLMENT,
    ADD_ONE_TIME_CHARGE,
    VIEW_CHILDREN_STATUS,
    ACCESS_IMMUNIZATION,
    ACCESS_ATTENDANCE,
    SEND_SMS,
    ACCESS_LEARNING,
    SUBSCRIPTION_MENUS_EDITION,
    SUBSCRIPTION_MENUS_CALENDAR_EDITION,
    VIEW_TIMECARD,
    ;

    companion object {
        /**
         * Builds the values() array once, since each values() call returns a new copy; the shared
         * array's elements can still be overwritten by callers.
         */
        val VALUES = values()
    }
}
