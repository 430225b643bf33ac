/*
 * Holds an order's id and code for passing between Android components as a Parcelable or through
 * Java serialization; writeToParcel and the Parcel constructor handle id and then code_order, in
 * that order.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class DataOrder : Serializable, Parcelable {

    var id: Int = 0

    var code_order: String = ""

    constructor()
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        code_order = parcel.readString().toString()

    }

    /**
     * This list is not written to the parcel, so an instance rebuilt by CREATOR starts with an
     * empty list.
     */
    var list_id: ArrayList<String> = arrayListOf()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code_order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataOrder> {
        override fun createFromParcel(parcel: Parcel): DataOrder {
            return DataOrder(parcel)
        }

        override fun newArray(size: Int): Array<DataOrder?> {
            return arrayOfNulls(size)
        }
    }

}
