/*
 * Models a booking order, with route, schedule, passenger, payment, promo and membership data
 * defaulting to zero, empty text or fresh nested objects. It can be passed either by Java
 * serialization or through an Android Parcel. writeToParcel emits ints, strings, flag bytes, a
 * string list, four nested parcelables and a final int, and the Parcel constructor reads that same
 * sequence back, so both must change together.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Order() : Serializable, Parcelable {
	var id : Int = 0
	/**
	 * Nullable and left out of the Parcel form, so a parcelled copy comes back with null here.
	 */
	var review : Rating? = null
	var checkpoint_destination : Checkpoint = Checkpoint()
	var code_order: String = ""
	var name_fleet: String = ""
	var fleet_class: String = ""
	var fleet_route_id: Int = 0
	var time_classification_id: Int = 0
	var departure_agency_id: Int = 0
	var destination_agency_id: Int = 0
	var payment_type_id: Int=0
	var payment_type: String = ""
	var payment_charge: Int=0
	var reserve_at: String = ""
	var departure_at: String = ""
	var time_classification: String = ""
	var arrived_at: String = ""
	/**
	 * Not written to the Parcel, so a parcelled copy gets an empty list.
	 */
	var layout_chair_id: List<Int> = ArrayList()
	var name: String = ""
	var phone: String = ""
	var email: String = ""
	var id_member: String = ""
	var price_member: String = ""
	var promo_id: Int = 0
	var is_member: Boolean = false
	var is_travel: Boolean = false
	var is_feed: Boolean = true
	var total_passenger: Int = 0
	var price: Int = 0
	var created_at: String = ""
	var status: String = ""
	var nominal_discount: String = ""
	var expired_at: String = ""
	var total_price: Int = 0
	var name_passenger: String = ""
	var phone_passenger: String = ""
	var seat_passenger: ArrayList<String> = ArrayList()
	var checkpoints: Checkpoints = Checkpoints()
	var promo: Promo = Promo()
	/**
	 * Like review and layout_chair_id, this is skipped by writeToParcel, so it is empty after
	 * unparcelling.
	 */
	var order_detail: List<OrderDetail> = ArrayList()
	var membership: Membership = Membership()

	/**
	 * Reads in exactly the order writeToParcel writes. A Parcel carries no field names, so one
	 * unmatched read or write shifts every later value into the wrong field.
	 */
	constructor(parcel: Parcel) : this() {
		fleet_route_id = parcel.readInt()
		time_classification_id = parcel.readInt()
		departure_agency_id = parcel.readInt()
		destination_agency_id = parcel.readInt()
		payment_type_id = parcel.readInt()
		payment_charge = parcel.readInt()
		payment_type = parcel.readString().toString()
		reserve_at = parcel.readString().toString()
		departure_at = parcel.readString().toString()
		time_classification = parcel.readString().toString()
		arrived_at = parcel.readString().toString()
		name = parcel.readString().toString()
		phone = parcel.readString().toString()
		name_passenger = parcel.readString().toString()
		phone_passenger = parcel.readString().toString()
		email = parcel.readString().toString()
		id_member = parcel.readString().toString()
		price_member = parcel.readString().toString()
		promo_id = parcel.readInt()
		// Flags arrive as single bytes, and any nonzero byte counts as true; writeToParcel emits 1
		// or 0.
		is_member = parcel.readByte() != 0.toByte()
		is_travel = parcel.readByte() != 0.toByte()
		is_feed = parcel.readByte() != 0.toByte()
		id = parcel.readInt()
		total_passenger = parcel.readInt()
		code_order = parcel.readString().toString()
		name_fleet = parcel.readString().toString()
		fleet_class = parcel.readString().toString()
		created_at = parcel.readString().toString()
		price = parcel.readInt()
		status = parcel.readString().toString()
		nominal_discount = parcel.readString().toString()
		expired_at = parcel.readString().toString()
		// A null list from the Parcel is replaced with an empty one, so the field stays non-null.
		seat_passenger = parcel.createStringArrayList() ?: arrayListOf()
		// Nested objects are rebuilt with the given class loader. If the Parcel held null, a
		// default instance takes its place.
		checkpoints = parcel.readParcelable(Checkpoints::class.java.classLoader) ?: Checkpoints()
		checkpoint_destination =  parcel.readParcelable(Checkpoint::class.java.classLoader) ?: Checkpoint()
		promo = parcel.readParcelable(Promo::class.java.classLoader) ?: Promo()
		membership = parcel.readParcelable(Checkpoints::class.java.classLoader) ?: Membership()
		total_price = parcel.readInt()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(fleet_route_id)
		parcel.writeInt(time_classification_id)
		parcel.writeInt(departure_agency_id)
		parcel.writeInt(destination_agency_id)
		parcel.writeInt(payment_type_id)
		parcel.writeInt(payment_charge)
		parcel.writeString(payment_type)
		parcel.writeString(reserve_at)
		parcel.writeString(departure_at)
		parcel.writeString(time_classification)
		parcel.writeString(arrived_at)
		parcel.writeString(name)
		parcel.writeString(phone)
		parcel.writeString(name_passenger)
		parcel.writeString(phone_passenger)
		parcel.writeString(email)
		parcel.writeString(id_member)
		parcel.writeString(price_member)
		parcel.writeInt(promo_id)
		parcel.writeByte(if (is_member) 1 else 0)
		parcel.writeByte(if (is_travel) 1 else 0)
		parcel.writeByte(if (is_feed) 1 else 0)
		parcel.writeInt(id)
		parcel.writeInt(total_passenger)
		parcel.writeString(code_order)
		parcel.writeString(name_fleet)
		parcel.writeString(fleet_class)
		parcel.writeString(created_at)
		parcel.writeInt(price)
		parcel.writeString(status)
		parcel.writeString(nominal_discount)
		parcel.writeString(expired_at)
		parcel.writeStringList(seat_passenger)
		// Nested objects are written with their class name and their own writeToParcel, and the
		// caller's flags are passed along.
		parcel.writeParcelable(checkpoints, flags)
		parcel.writeParcelable(checkpoint_destination, flags)
		parcel.writeParcelable(promo, flags)
		parcel.writeParcelable(membership, flags)
		parcel.writeInt(total_price)
	}

	/**
	 * Zero means the parcelled data holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android looks up a static field named CREATOR to unparcel the class, and naming the
	 * companion CREATOR provides it.
	 */
	companion object CREATOR : Parcelable.Creator<Order> {
		override fun createFromParcel(parcel: Parcel): Order {
			return Order(parcel)
		}

		/**
		 * Returns an all-null array of the requested size.
		 */
		override fun newArray(size: Int): Array<Order?> {
			return arrayOfNulls(size)
		}
	}

}
