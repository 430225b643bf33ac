/*
 * City entry with an id, a name and an agent count, passed as a Parcelable or Serializable. All
 * three fields travel as strings in the order id, name, agent_count.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class Kota : Serializable, Parcelable {
    /**
     * The id is kept as a string and starts as "0" rather than empty.
     */
    var id: String = "0"

    var name: String = ""

    var agent_count: String = ""

    constructor()

    constructor(parcel: Parcel): this(){

        // These reads mirror writeToParcel exactly; a null string reads back as the text "null".
        id = parcel.readString().toString()
        name = parcel.readString().toString()
        agent_count = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(agent_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Kota> {
        override fun createFromParcel(parcel: Parcel): Kota {
            return Kota(parcel)
        }

        override fun newArray(size: Int): Array<Kota?> {
            return arrayOfNulls(size)
        }
    }

}
