/*
 * Souvenir redemption record, passable as Serializable or Parcelable. The parcel holds three ints,
 * five strings and then the nested Souvenir, read back in that order. Agency is not written, so an
 * unparceled Redeem carries a freshly built Agen.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class Redeem() :Serializable,Parcelable {
    var id = 0
    var souvenir_id : Int = 0
    var membership_id : Int = 0
    var quantity : String = ""
    var status : String = ""
    var point_used : String = ""
    var created_at : String = ""
    var souvenir_name : String = ""
    var souvenir: Souvenir = Souvenir()
    var agency: Agen = Agen()

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        souvenir_id = parcel.readInt()
        membership_id = parcel.readInt()
        // A null string in the parcel becomes an empty string here.
        quantity = parcel.readString() ?: ""
        status = parcel.readString() ?: ""
        point_used = parcel.readString() ?: ""
        created_at = parcel.readString() ?: ""
        souvenir_name = parcel.readString() ?: ""
        // Uses Souvenir's class loader to rebuild the nested parcelable, falling back to a default
        // Souvenir when the parcel holds null.
        souvenir = parcel.readParcelable(Souvenir::class.java.classLoader) ?: Souvenir()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(souvenir_id)
        parcel.writeInt(membership_id)
        parcel.writeString(quantity)
        parcel.writeString(status)
        parcel.writeString(point_used)
        parcel.writeString(created_at)
        parcel.writeString(souvenir_name)
        // Written last so it lines up with the final read in the Parcel constructor.
        parcel.writeParcelable(souvenir, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Redeem> {
        override fun createFromParcel(parcel: Parcel): Redeem {
            return Redeem(parcel)
        }

        override fun newArray(size: Int): Array<Redeem?> {
            return arrayOfNulls(size)
        }
    }
}
