package id.elvezo.new_shantika.helper

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Request codes identify which picker result comes back.
 */
const val REQUEST_CODE_VIDEO = 21
const val REQUEST_CODE_IMAGE = 22

/**
 * Either way the image reaches the activity's onActivityResult(REQUEST_CODE_IMAGE, RESULT_OK, data)
 * with the image Uri in data.data.
 */
class Picker(val activity: Activity) {

    fun ambilGambarSemua() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(Intent.createChooser(intent, "Pilih Gambar"), REQUEST_CODE_IMAGE)
    }

    /**
     * Camera apps do not return the Uri of the photo they saved, so the camera is started through
     * the activity's result registry and the Uri is then handed on by BaseActivity.
     */
    fun ambilGambarKamera() {
        val uri = buatUriFoto() ?: return
        val base = activity as? BaseActivity
        if (base == null) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            activity.startActivityForResult(intent, REQUEST_CODE_IMAGE)
            return
        }

        // A fresh key per photo, so a result left over from an earlier launch is never taken for this one
        lateinit var launcher: ActivityResultLauncher<Uri>
        launcher = base.activityResultRegistry.register(
            "picker_kamera_${System.currentTimeMillis()}",
            ActivityResultContracts.TakePicture()
        ) { berhasil ->
            launcher.unregister()
            if (berhasil == true) {
                base.kirimHasilGambar(Intent().setData(uri))
            } else {
                // Cancelled: drop the empty entry made for the photo
                try {
                    activity.contentResolver.delete(uri, null, null)
                } catch (e: RuntimeException) {
                }
            }
        }
        launcher.launch(uri)
    }

    /**
     * An entry in the shared pictures collection that the camera app may write to.
     */
    private fun buatUriFoto(): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        return try {
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: RuntimeException) {
            // Below Android 10 this needs the storage write permission
            HelperToast().show("Tidak dapat menyiapkan penyimpanan foto", activity)
            null
        }
    }
}
