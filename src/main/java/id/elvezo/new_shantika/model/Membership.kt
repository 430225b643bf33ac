/*
 * Member profile and card data that crosses Android component boundaries as a Parcelable or
 * Serializable. The empty primary constructor supplies the defaults, and the Parcel constructor
 * chains to it before overwriting every field from the parcel. The parcel layout is positional:
 * one int, two strings, three ints, then seven strings. Because of this, writeToParcel and the
 * reading constructor must change together.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class Membership() : Serializable, Parcelable {
    var id: Int = 0

    /**
     * Both codes default to the text "0", while the other strings default to empty.
     */
    var code_member: String = "0"

    var code: String = "0"

    var user_id: Int = 0

    var agency_id: Int = 0

    var discount: Int = 0

    var created_at: String = ""

    var name: String = ""

    var address: String = ""

    var phone: String = ""

    var point: String = ""

    var code_member_stk: String = ""

    var membership_background_card: String = ""

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // A missing string falls back to empty text, not the "null" text that the other parcelable
        // models produce.
        code_member = parcel.readString() ?: ""
        code = parcel.readString() ?: ""
        user_id = parcel.readInt()
        agency_id = parcel.readInt()
        discount = parcel.readInt()
        created_at = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        address = parcel.readString() ?: ""
        phone = parcel.readString() ?: ""
        point = parcel.readString() ?: ""
        code_member_stk = parcel.readString() ?: ""
        membership_background_card = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code_member)
        parcel.writeString(code)
        parcel.writeInt(user_id)
        parcel.writeInt(agency_id)
        parcel.writeInt(discount)
        parcel.writeString(created_at)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(phone)
        parcel.writeString(point)
        parcel.writeString(code_member_stk)
        parcel.writeString(membership_background_card)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Membership> {
        override fun createFromParcel(parcel: Parcel): Membership {
            return Membership(parcel)
        }

        override fun newArray(size: Int): Array<Membership?> {
            return arrayOfNulls(size)
        }
    }

}
