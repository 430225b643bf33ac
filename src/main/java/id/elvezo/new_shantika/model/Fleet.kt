/*
 * Holds a fleet's id, name and count for passing between Android components as a Parcelable or
 * through Java serialization. The Parcel constructor reads fields in the exact order that
 * writeToParcel writes them: one int, then two strings.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class Fleet : Serializable, Parcelable {

    var id: Int = 0

    var name: String = ""

    var fleets_count: String = ""

    constructor()
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // If the parcel holds a null string, toString() turns it into the text "null".
        name = parcel.readString().toString()
        fleets_count = parcel.readString().toString()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(fleets_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fleet> {
        override fun createFromParcel(parcel: Parcel): Fleet {
            return Fleet(parcel)
        }

        override fun newArray(size: Int): Array<Fleet?> {
            return arrayOfNulls(size)
        }
    }

}
