package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A departure time of an agent. Parcelable only, so putExtra has one overload to pick.
 */
class Time() : Parcelable {
    var time_classification_id: Int = 0
    var time_name: String = ""
    var name: String = ""
    var departure_at: String = ""

    constructor(parcel: Parcel) : this() {
        time_classification_id = parcel.readInt()
        time_name = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        departure_at = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(time_classification_id)
        parcel.writeString(time_name)
        parcel.writeString(name)
        parcel.writeString(departure_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel): Time {
            return Time(parcel)
        }

        override fun newArray(size: Int): Array<Time?> {
            return arrayOfNulls(size)
        }
    }
}
