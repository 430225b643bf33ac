/*
 * Promo code record whose fields are almost all strings, except the integer id and nominal
 * discount. It can travel between Android components either by Java serialization or as a
 * Parcelable. writeToParcel writes the id, then sixteen strings in declaration order, then the
 * nominal discount. The Parcel constructor reads them back in exactly that sequence, so a field
 * added to one side must be added at the same position on the other.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class Promo() :Serializable, Parcelable {
     var name: String = ""
     var code: String = ""
     var description: String = ""
     var percentage_discount: String = ""
     var image: String = ""
     var maximum_discount: String = ""
     var start_at: String = ""
     var end_at: String = ""
     var quota: String = ""
     var route_id: String = ""
     var is_public: String = ""
     var is_quotaless: String = ""
     var user_id: String = ""
     var promo_histories_count: String = ""
     var created_at: String = ""
     var updated_at: String = ""
     var id: Int = 0
     var nominal_discount: Int = 0

     /**
      * Rebuilds a Promo written by writeToParcel: the id comes first, then the sixteen strings in
      * order. Shifting any read misaligns every value after it.
      */
     constructor(parcel: Parcel) : this() {
          id = parcel.readInt()
          name = parcel.readString().toString()
          code = parcel.readString().toString()
          description = parcel.readString().toString()
          percentage_discount = parcel.readString().toString()
          image = parcel.readString().toString()
          maximum_discount = parcel.readString().toString()
          start_at = parcel.readString().toString()
          end_at = parcel.readString().toString()
          quota = parcel.readString().toString()
          route_id = parcel.readString().toString()
          is_public = parcel.readString().toString()
          is_quotaless = parcel.readString().toString()
          user_id = parcel.readString().toString()
          promo_histories_count = parcel.readString().toString()
          created_at = parcel.readString().toString()
          updated_at = parcel.readString().toString()
          // Read last because writeToParcel writes it last, after updated_at.
          nominal_discount = parcel.readInt()
     }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeInt(id)
          parcel.writeString(name)
          parcel.writeString(code)
          parcel.writeString(description)
          parcel.writeString(percentage_discount)
          parcel.writeString(image)
          parcel.writeString(maximum_discount)
          parcel.writeString(start_at)
          parcel.writeString(end_at)
          parcel.writeString(quota)
          parcel.writeString(route_id)
          parcel.writeString(is_public)
          parcel.writeString(is_quotaless)
          parcel.writeString(user_id)
          parcel.writeString(promo_histories_count)
          parcel.writeString(created_at)
          parcel.writeString(updated_at)
          parcel.writeInt(nominal_discount)
     }

     /**
      * Zero says the parcel holds no file descriptors.
      */
     override fun describeContents(): Int {
          return 0
     }

     /**
      * The companion is named CREATOR so Android can find this creator as the class's static
      * CREATOR field when unparceling.
      */
     companion object CREATOR : Parcelable.Creator<Promo> {
          override fun createFromParcel(parcel: Parcel): Promo {
               return Promo(parcel)
          }

          /**
           * Gives an array of nulls that the framework fills with unparceled promos.
           */
          override fun newArray(size: Int): Array<Promo?> {
               return arrayOfNulls(size)
          }
     }
}
