/*
 * Describes one stop on a route as strings: its agency, its location and its arrival time. It can
 * travel as a Serializable or a Parcelable. Checkpoints embeds three of these, so its parcel
 * layout depends on this class reading back exactly the eight strings that writeToParcel writes,
 * in the same order.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Checkpoint() : Serializable, Parcelable {
    var agency_id: String = ""
    var agency_name: String = ""
    var city_name: String = ""
    var agency_address: String = ""
    var agency_phone: String = ""
    var agency_lat: String = ""
    var agency_lng: String = ""
    var arrived_at: String = ""

    /**
     * Each read takes the next string in sequence. A null comes back as the text "null" after
     * toString.
     */
    constructor(parcel: Parcel) : this() {
        agency_id = parcel.readString().toString()
        agency_name = parcel.readString().toString()
        city_name = parcel.readString().toString()
        agency_address = parcel.readString().toString()
        agency_phone = parcel.readString().toString()
        agency_lat = parcel.readString().toString()
        agency_lng = parcel.readString().toString()
        arrived_at = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agency_id)
        parcel.writeString(agency_name)
        parcel.writeString(city_name)
        parcel.writeString(agency_address)
        parcel.writeString(agency_phone)
        parcel.writeString(agency_lat)
        parcel.writeString(agency_lng)
        parcel.writeString(arrived_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checkpoints passes this class's loader to readParcelable so that this companion can be
     * found.
     */
    companion object CREATOR : Parcelable.Creator<Checkpoint> {
        override fun createFromParcel(parcel: Parcel): Checkpoint {
            return Checkpoint(parcel)
        }

        override fun newArray(size: Int): Array<Checkpoint?> {
            return arrayOfNulls(size)
        }
    }
}
