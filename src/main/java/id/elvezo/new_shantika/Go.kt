/*
 * Builds an explicit intent that opens the given activity class from the held context, then starts
 * it. The id, type, other, list and url extras are always packed under Config keys, and the model
 * extra is added only when data is given. With clearPrevious set, the new activity replaces the
 * whole existing task.
 */
package id.elvezo.new_shantika

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import id.elvezo.new_shantika.helper.Config

class Go(var ctx: Context) {

    fun move(
        target: Class<*>,
        type: String = "",
        id: String = "",
        listData: List<Parcelable> = ArrayList<Parcelable>(),
        data: Parcelable? = null,
        url: String = "",
        other: String="",
        clearPrevious: Boolean = false
    ) {
        // The list is copied into an ArrayList, which is Serializable, so putExtra can carry it.
        // The default produces an empty list extra rather than none.
        val list: ArrayList<Parcelable> = ArrayList<Parcelable>()
        list.addAll(listData)

        val intent = Intent(ctx, target)

        intent.putExtra(Config.extra_id, id)
        intent.putExtra(Config.extra_type, type)
        intent.putExtra(Config.extra_other, other)
        intent.putExtra(Config.extra_list, list)
        intent.putExtra(Config.extra_url, url)
        data?.let {
            intent.putExtra(Config.extra_model, it)
        }
        if (clearPrevious)
            // Assigning to flags replaces any earlier flags. NEW_TASK together with CLEAR_TASK
            // finishes the task's current activities, so Back cannot return to them.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        ctx.startActivity(intent)

    }

}
