package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * point and quantity come as text and are parsed where they are counted.
 */
class Souvenir() : Serializable, Parcelable {
    var id: Int = 0
    var name: String = ""
    var description: String = ""
    var image_name: String = ""
    var point: String = ""
    var quantity: String = ""

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
        image_name = parcel.readString() ?: ""
        point = parcel.readString() ?: ""
        quantity = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(image_name)
        parcel.writeString(point)
        parcel.writeString(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Souvenir> {
        override fun createFromParcel(parcel: Parcel): Souvenir {
            return Souvenir(parcel)
        }

        override fun newArray(size: Int): Array<Souvenir?> {
            return arrayOfNulls(size)
        }
    }
}
