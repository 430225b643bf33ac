/*
 * Holds one agent record that can move between Android components by Java serialization or as a
 * Parcelable. The Parcel constructor and writeToParcel must stay in lockstep, reading and writing
 * the same ints, strings and string list in the same order. The CREATOR companion gives the
 * framework its way to call that constructor.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Agen() : Serializable, Parcelable {
    var id: Int = 0
    var city_id: Int = 0
    var name: String = ""
    var agency_name: String = ""
    var agency_avatar: String = ""
    var city_name: String = ""
    var agency_address: String = ""
    var agency_phone: String = ""
    var agency_lat: String = ""
    var agency_lng: String = ""
    var morning_time: String = ""
    var night_time: String = ""
    var phone: List<String> = arrayListOf()
    var agency_departure_times: ArrayList<WaktuKeberangkatan> = arrayListOf()

    /**
     * Reads fields in exactly the order writeToParcel writes them, ending with city_id. A null
     * string from the parcel becomes the text "null" through toString, not an empty string.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString().toString()
        agency_name = parcel.readString().toString()
        agency_avatar = parcel.readString().toString()
        city_name = parcel.readString().toString()
        agency_address = parcel.readString().toString()
        agency_phone = parcel.readString().toString()
        agency_lat = parcel.readString().toString()
        agency_lng = parcel.readString().toString()
        morning_time = parcel.readString().toString()
        night_time = parcel.readString().toString()
        // The non-null assertion throws if the parcel holds a null list at this position.
        phone = parcel.createStringArrayList()!!
        city_id = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(agency_name)
        parcel.writeString(agency_avatar)
        parcel.writeString(city_name)
        parcel.writeString(agency_address)
        parcel.writeString(agency_phone)
        parcel.writeString(agency_lat)
        parcel.writeString(agency_lng)
        parcel.writeString(morning_time)
        parcel.writeString(night_time)
        parcel.writeStringList(phone)
        parcel.writeInt(city_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<Agen> {
        override fun createFromParcel(parcel: Parcel): Agen {
            return Agen(parcel)
        }

        override fun newArray(size: Int): Array<Agen?> {
            return arrayOfNulls(size)
        }
    }
}
