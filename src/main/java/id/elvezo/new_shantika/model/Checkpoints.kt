/*
 * Groups the start, end and destination checkpoints of a trip, and is nested inside the parcel of
 * Armada. Each checkpoint is written and read as its own Parcelable in that fixed order.
 */
package id.elvezo.new_shantika.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Checkpoints() : Serializable, Parcelable {
    var start: Checkpoint = Checkpoint()
    var end: Checkpoint = Checkpoint()
    var destination: Checkpoint = Checkpoint()

    /**
     * The class loader lets readParcelable find the CREATOR of Checkpoint. Any null slot falls
     * back to an empty Checkpoint, so none of the three fields is left null.
     */
    constructor(parcel: Parcel) : this() {
        start = parcel.readParcelable<Checkpoint>(Checkpoint::class.java.classLoader) ?: Checkpoint()
        end = parcel.readParcelable<Checkpoint>(Checkpoint::class.java.classLoader) ?: Checkpoint()
        destination = parcel.readParcelable<Checkpoint>(Checkpoint::class.java.classLoader) ?: Checkpoint()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(start, flags)
        parcel.writeParcelable(end, flags)
        parcel.writeParcelable(destination, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Checkpoints> {
        override fun createFromParcel(parcel: Parcel): Checkpoints {
            return Checkpoints(parcel)
        }

        override fun newArray(size: Int): Array<Checkpoints?> {
            return arrayOfNulls(size)
        }
    }
}
