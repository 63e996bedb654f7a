/*
 * Holds one staff schedule time slot. Gson fills it from JSON through the SerializedName keys, and
 * Android components pass it as a Parcelable. Times are HHMM integers, which the getters and
 * format methods split into hours and minutes. writeToParcel and CREATOR must handle the fields in
 * the same order, with a 0/1 presence flag before each nullable number.
 */
package com.ralmelor.dc.business.staff.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ralmelor.bc.utils.BCDateUtils

data class StaffScheduleTimeEntry(
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("staffId")
        var staffId: Long? = null,
        @SerializedName("date")
        var date: String? = null,
        @SerializedName("dayOfWeek")
        var dayOfWeek: Int? = null,
        @SerializedName("timeStart")
        var timeStart: Int? = null,
        @SerializedName("timeEnd")
        var timeEnd: Int? = null,
        @SerializedName("roomId")
        var roomId: Long? = null,
        @SerializedName("deleteRegularId")
        var deleteRegularId: Long? = null) : Parcelable {

    /**
     * Returns epoch milliseconds through toTimeInMillis. Returns null when date is null or can't
     * be parsed, because the let block returns early only for a non-null date.
     */
    fun parseDate(): Long? {
        try {
            date?.let {
                return date?.toTimeInMillis()
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Padding to four digits makes 930 into 0930, giving hours 9 from the first two digits and
     * minutes 30 from the last two. A null time becomes the text null, so toInt throws
     * NumberFormatException and callers need a non-null time.
     */
    fun getTimeStartHours(): Int = timeStart.toString().padStart(4, '0').take(2).toInt()
    fun getTimeStartMinutes(): Int = timeStart.toString().padStart(4, '0').takeLast(2).toInt()
    fun getTimeEndHours(): Int = timeEnd.toString().padStart(4, '0').take(2).toInt()
    fun getTimeEndMinutes(): Int = timeEnd.toString().padStart(4, '0').takeLast(2).toInt()

    /**
     * Splits timeStart the same way as the getters and passes its hours and minutes to
     * BCDateUtils.formatTime, so timeStart must be non-null.
     */
    fun formatTimeStart(): String = BCDateUtils.formatTime(timeStart.toString().padStart(4, '0').take(2).toInt(),
            timeStart.toString().padStart(4, '0').takeLast(2).toInt())

    fun formatTimeEnd(): String = BCDateUtils.formatTime(timeEnd.toString().padStart(4, '0').take(2).toInt(),
            timeEnd.toString().padStart(4, '0').takeLast(2).toInt())

    /**
     * Joins both formatted times with a spaced hyphen, so both timeStart and timeEnd must be set.
     */
    fun formatStartEndTime(): String = formatTimeStart() + " - " + formatTimeEnd()

    override fun describeContents() = 0

    /**
     * Writes each nullable number as an int flag: 0 for null, or 1 followed by the value, since
     * Parcel has no null marker for primitives. writeString stores a null date itself.
     * createFromParcel reads the fields in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // id
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id!!)
        }
        // staffId
        if (staffId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(staffId!!)
        }
        // date
        out.writeString(date)
        // dayOfWeek
        if (dayOfWeek == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(dayOfWeek!!)
        }
        // timeStart
        if (timeStart == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(timeStart!!)
        }
        // timeEnd
        if (timeEnd == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(timeEnd!!)
        }
        // roomId
        if (roomId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(roomId!!)
        }
        // deleteRegularId
        if (deleteRegularId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(deleteRegularId!!)
        }
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<StaffScheduleTimeEntry> {

            override fun createFromParcel(parcel: Parcel): StaffScheduleTimeEntry {
                // Kotlin evaluates the constructor arguments left to right, so each flag read
                // comes before its value read, in the order writeToParcel used. A 0 flag skips the
                // value read.
                return StaffScheduleTimeEntry(
                        // id
                        if (parcel.readInt() == 0)
                            null
                        else
                            parcel.readLong(),
                        // staffId
                        if (parcel.readInt() == 0)
                            null
                        else
                            parcel.readLong(),
                        // date
                        parcel.readString(),
                        // dayOfWeek
                        if (parcel.readInt() == 0)
                            null
                        else
                            parcel.readInt(),
                        // timeStart
                        if (parcel.readInt() == 0)
                            null
                        else
                            parcel.readInt(),
                        // timeEnd
                        if (parcel.readInt() == 0)
                            null
                        else
                            parcel.readInt(),
                        // roomId
                        if (parcel.readInt() == 0)
                            null
                        else
                            parcel.readLong(),
                        // deleteRegularId
                        if (parcel.readInt() == 0)
                            null
                        else
                            parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<StaffScheduleTimeEntry?> {
                return arrayOfNulls(size)
            }
        }
    }
}
