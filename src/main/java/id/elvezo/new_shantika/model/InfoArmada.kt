/*
 * Summary of a fleet unit (name, class, route and seat count) that travels as a Parcelable or
 * Serializable. writeToParcel emits id as an int followed by four strings. The Parcel constructor
 * must read them back in that same sequence, because a parcel carries no field names.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class InfoArmada : Serializable, Parcelable {

    var id: Int = 0

    var name: String = ""

    var fleet_class: String = ""

    var route: String = ""

    /**
     * The seat count is kept as text here, unlike the Int total_chair in DetailArmada.
     */
    var total_chair: String = ""

    constructor()
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString().toString()
        fleet_class = parcel.readString().toString()
        route = parcel.readString().toString()
        total_chair = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(fleet_class)
        parcel.writeString(route)
        parcel.writeString(total_chair)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoArmada> {
        override fun createFromParcel(parcel: Parcel): InfoArmada {
            return InfoArmada(parcel)
        }

        override fun newArray(size: Int): Array<InfoArmada?> {
            return arrayOfNulls(size)
        }
    }

}
