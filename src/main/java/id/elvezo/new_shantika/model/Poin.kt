/*
 * Holds one record with a membership id, timestamp text, integer value, integer status and
 * message, and can be passed by Java serialization or an Android Parcel.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Poin() : Serializable,Parcelable {
	var id: Int = 0
	var membership_id: Int = 0
	var created_at: String = ""
	var value: Int = 0
	var status: Int = 0
	var message: String = ""

	/**
	 * Reads two ints, a string, two ints and a string, the same order writeToParcel writes, so the
	 * two methods must change together.
	 */
	constructor(parcel: Parcel) : this() {
		id = parcel.readInt()
		membership_id = parcel.readInt()
		created_at = parcel.readString().toString()
		value = parcel.readInt()
		status = parcel.readInt()
		message = parcel.readString().toString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeInt(membership_id)
		parcel.writeString(created_at)
		parcel.writeInt(value)
		parcel.writeInt(status)
		parcel.writeString(message)
	}

	/**
	 * Zero means the parcelled data holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Poin> {
		override fun createFromParcel(parcel: Parcel): Poin {
			return Poin(parcel)
		}

		override fun newArray(size: Int): Array<Poin?> {
			return arrayOfNulls(size)
		}
	}
}
