/*
 * Enumerates preset reasons for a change request, each exposing a string value.
 */
package com.ralmelor.dc.staff.schedule.request_change

enum class DefaultReason {
    SickTime,
    UnpaidTimeOff,
    Vacation,
    JuryDuty,
    OtherPaidTimeOff;

    /**
     * Spelled out per constant; each string equals the constant's own name.
     */
    val value: String
        get() = when (this) {
            SickTime -> "SickTime"
            UnpaidTimeOff -> "UnpaidTimeOff"
            Vacation -> "Vacation"
            JuryDuty -> "JuryDuty"
            OtherPaidTimeOff -> "OtherPaidTimeOff"
        }

    companion object {
        fun reasonOf() {}
    }
}
