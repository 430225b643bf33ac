package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A destination agent. Parcelable only, so putExtra has one overload to pick.
 */
class Tujuan() : Parcelable {
    var id: Int = 0
    var name: String = ""

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tujuan> {
        override fun createFromParcel(parcel: Parcel): Tujuan {
            return Tujuan(parcel)
        }

        override fun newArray(size: Int): Array<Tujuan?> {
            return arrayOfNulls(size)
        }
    }
}
