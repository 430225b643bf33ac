/*
 * Writes a diagnostic log entry to the Firebase Realtime Database. send first logs the message
 * locally. It then builds an ErrorModel from the app version, a device description, the current
 * App.user and timestamps, and stores it under log, then the current date, then the time joined to
 * lokasi.
 */
package id.elvezo.new_shantika.helper

import android.content.Context
import android.os.Build

import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.model.ErrorModel

class FirebaseSend(val context: Context) {

    private var error = ErrorModel()
    lateinit var database: DatabaseReference

    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val osVersion = Build.VERSION.RELEASE
            // Takes the name of the VERSION_CODES field found at index SDK_INT in the reflected
            // field array.
            val sdk = Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name

            return "$manufacturer $model $osVersion - $sdk"
        }

    fun send(lokasi: String, pesan: String) {
        Helper.log("Fsend-" + lokasi, pesan)
        try {
            database = Firebase.database.reference

            Helper.log(lokasi, pesan)

            // A new model for each call keeps values from an earlier send out of this entry.
            error = ErrorModel()
            error.appversi = Helper.getAppVersion(context)
            error.device = "ANDROID - $deviceName"
            error.lokasi = lokasi
            error.pesan = pesan
            error.id = App.user.id
            error.nama  = App.user.name
            error.waktu = Helper.getCurrentDateTime()

            // setValue replaces whatever is already stored at this path, so two sends with the
            // same time string and lokasi keep only the last entry.
            database.child("log").child(Helper.getCurrentDate())
                .child(Helper.getCurrentTime()+"-"+lokasi).setValue(error)

        } catch (e: DatabaseException) {
            // failures while writing the log entry are ignored
        }
    }

}
