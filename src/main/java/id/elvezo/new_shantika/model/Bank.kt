/*
 * Holds one bank account entry that can move by Java serialization or as a Parcelable. Its five
 * strings are written and read in one fixed order.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Bank() : Serializable, Parcelable {
    var id: String = ""
    var bank_name: String = ""
    var account_name: String = ""
    var account_number: String = ""
    var image_url: String = ""

    /**
     * Must match the order in writeToParcel exactly. A null string from the parcel turns into the
     * text "null" through toString.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        bank_name = parcel.readString().toString()
        account_name = parcel.readString().toString()
        account_number = parcel.readString().toString()
        image_url = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(bank_name)
        parcel.writeString(account_name)
        parcel.writeString(account_number)
        parcel.writeString(image_url)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bank> {
        override fun createFromParcel(parcel: Parcel): Bank {
            return Bank(parcel)
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }
}
