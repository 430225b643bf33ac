/*
 * Carries one trip offer with its nested Checkpoints, and can pass between Android components by
 * Java serialization or as a Parcelable. The Parcel constructor mirrors writeToParcel field for
 * field. The nested Checkpoints is written and read through its own Parcelable methods, so
 * changing the field order in only one of the two methods corrupts every value read after that
 * point.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Armada() : Serializable, Parcelable {
    var id: Int = 0
    var layout_id: Int = 0
    var time_classification_id: String = ""
    var time_classification_name: String = ""
    var route_name: String = ""
    var fleet_name: String = ""
    var departure_at: String = ""
    var arrived_at: String = ""
    var fleet_class: String = ""
    var price: Int = 0
    var chairs_available: Int = 0
    var checkpoints: Checkpoints = Checkpoints()

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        layout_id = parcel.readInt()
        time_classification_id = parcel.readString().toString()
        time_classification_name = parcel.readString().toString()
        route_name = parcel.readString().toString()
        fleet_name = parcel.readString().toString()
        departure_at = parcel.readString().toString()
        arrived_at = parcel.readString().toString()
        fleet_class = parcel.readString().toString()
        price = parcel.readInt()
        chairs_available = parcel.readInt()
        // Passes the Checkpoints class loader so its CREATOR can be found. If the parcel holds
        // null, the field falls back to a fresh Checkpoints instead of staying null.
        checkpoints = parcel.readParcelable<Checkpoints>(Checkpoints::class.java.classLoader) ?: Checkpoints()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(layout_id)
        parcel.writeString(time_classification_id)
        parcel.writeString(time_classification_name)
        parcel.writeString(route_name)
        parcel.writeString(fleet_name)
        parcel.writeString(departure_at)
        parcel.writeString(arrived_at)
        parcel.writeString(fleet_class)
        parcel.writeInt(price)
        parcel.writeInt(chairs_available)
        // Passing the same flags lets the nested object follow the write flags of its parent.
        parcel.writeParcelable(checkpoints, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Armada> {
        override fun createFromParcel(parcel: Parcel): Armada {
            return Armada(parcel)
        }

        override fun newArray(size: Int): Array<Armada?> {
            return arrayOfNulls(size)
        }
    }
}
