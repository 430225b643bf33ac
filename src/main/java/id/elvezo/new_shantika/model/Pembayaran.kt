/*
 * Holds an id, name, active flag, selection text and description. It can be passed by Java
 * serialization or an Android Parcel, where the constructor reads fields in the same order
 * writeToParcel writes them.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Pembayaran() : Serializable,Parcelable {
	var id: Int=0
	var name: String = ""
	var is_active: Boolean = true
	var selected: String = ""
	var description: String = ""

	constructor(parcel: Parcel) : this() {
		id = parcel.readInt()
		name = parcel.readString().toString()
		// is_active travels as one byte, and a nonzero byte means true.
		is_active = parcel.readByte() != 0.toByte()
		selected = parcel.readString().toString()
		description = parcel.readString().toString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(name)
		parcel.writeByte(if (is_active) 1 else 0)
		parcel.writeString(selected)
		parcel.writeString(description)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The CREATOR companion lets the platform rebuild single instances and arrays from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<Pembayaran> {
		override fun createFromParcel(parcel: Parcel): Pembayaran {
			return Pembayaran(parcel)
		}

		override fun newArray(size: Int): Array<Pembayaran?> {
			return arrayOfNulls(size)
		}
	}
}
