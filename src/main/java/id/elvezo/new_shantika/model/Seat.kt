/*
 * A bus seat used in seat selection, with its name, type, price and a set of availability and
 * layout flags. It is serializable and parcelable. The parcel order differs from the declaration
 * order: id, name, index and type come first, then eleven flags as single bytes, then price, with
 * seat_type last. The Parcel constructor and writeToParcel must keep that exact sequence.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class Seat() :Serializable, Parcelable {
    var name = ""
    var type = ""
    var seat_type = ""
    var id: Int = 0
    var index: Int = 0
    /**
     * Included in the parcel, so a seat's selection survives being passed between screens.
     */
    var selected: Boolean = false
    var is_available: Boolean = false
    var is_unavailable: Boolean = false
    var is_unavailable_customer: Boolean = false
    var is_unavailable_not_paid_customer: Boolean = false
    var is_unavailable_waiting_customer: Boolean = false
    var is_mine : Boolean = false
    var is_booking : Boolean = false
    var is_door : Boolean = false
    var is_toilet : Boolean = false
    var is_blocked : Boolean = false
    var price = 0

    /**
     * Reads fields in the order writeToParcel wrote them, not in declaration order.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString().toString()
        index = parcel.readInt()
        type = parcel.readString().toString()
        // Each boolean takes one byte. Any nonzero byte reads back as true; writes always use 1 or
        // 0.
        selected = parcel.readByte() != 0.toByte()
        is_available = parcel.readByte() != 0.toByte()
        is_unavailable = parcel.readByte() != 0.toByte()
        is_unavailable_customer = parcel.readByte() != 0.toByte()
        is_unavailable_not_paid_customer = parcel.readByte() != 0.toByte()
        is_unavailable_waiting_customer = parcel.readByte() != 0.toByte()
        is_mine = parcel.readByte() != 0.toByte()
        is_booking = parcel.readByte() != 0.toByte()
        is_door = parcel.readByte() != 0.toByte()
        is_toilet = parcel.readByte() != 0.toByte()
        is_blocked = parcel.readByte() != 0.toByte()
        price = parcel.readInt()
        // seat_type is declared near the top but sits at the end of the parcel, after price.
        seat_type = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(index)
        parcel.writeString(type)
        // The eleven flag bytes here must keep the order that the Parcel constructor reads them.
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeByte(if (is_available) 1 else 0)
        parcel.writeByte(if (is_unavailable) 1 else 0)
        parcel.writeByte(if (is_unavailable_customer) 1 else 0)
        parcel.writeByte(if (is_unavailable_not_paid_customer) 1 else 0)
        parcel.writeByte(if (is_unavailable_waiting_customer) 1 else 0)
        parcel.writeByte(if (is_mine) 1 else 0)
        parcel.writeByte(if (is_booking) 1 else 0)
        parcel.writeByte(if (is_door) 1 else 0)
        parcel.writeByte(if (is_toilet) 1 else 0)
        parcel.writeByte(if (is_blocked) 1 else 0)
        parcel.writeInt(price)
        // Written last to match the final read in the Parcel constructor.
        parcel.writeString(seat_type)
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static creator field when unparceling seats.
     */
    companion object CREATOR : Parcelable.Creator<Seat> {
        override fun createFromParcel(parcel: Parcel): Seat {
            return Seat(parcel)
        }

        override fun newArray(size: Int): Array<Seat?> {
            return arrayOfNulls(size)
        }
    }
}
