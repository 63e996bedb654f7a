/*
 * Packs the arguments for the CACFP menu detail screen so they can travel inside an Intent,
 * implementing Parcelable by hand. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: event, mealId, menuId, date, then the optional forChildcare behind a
 * presence flag.
 */
package com.ralmelor.bc.ui.screens

import android.os.Parcel
import android.os.Parcelable
import com.ralmelor.bc.core.BCCalendarEvent
import org.threeten.bp.LocalDate

data class CACFPMenuDetailScreenLauncher(val event: BCCalendarEvent, val mealId: Long, val menuId: Long, val date: LocalDate, val forChildcare: Long?) : ComposableScreen, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CACFPMenuDetailScreenLauncher> =
            object : Parcelable.Creator<CACFPMenuDetailScreenLauncher> {
                // Reads the fields in exactly the order writeToParcel writes them; reordering one
                // side alone shifts every later read onto the wrong bytes.
                override fun createFromParcel(parcel: Parcel): CACFPMenuDetailScreenLauncher {
                    return CACFPMenuDetailScreenLauncher(
                        parcel.readSerializable() as BCCalendarEvent,

                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readSerializable() as LocalDate,
                        if (parcel.readInt() == 0) { null } else { parcel.readLong() }

                    )
                }

                override fun newArray(size: Int): Array<CACFPMenuDetailScreenLauncher?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(event)
        dest.writeLong(mealId)
        dest.writeLong(this.menuId)
        dest.writeSerializable(this.date)
        // A leading 0/1 flag marks whether forChildcare is present
        if(forChildcare == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            // For example, forChildcare = 5 writes 1 then 5, while null writes only 0, so the
            // reader reads the long only after a nonzero flag.
            dest.writeLong(forChildcare)
        }
    }
}
