/*
 * Turns a string into a black-and-white QR code bitmap with ZXing. The generateQR function encodes
 * the text into a BitMatrix, copies each module into a row-major pixel array, then writes that
 * array into a new bitmap. The constants are only fixed codes and keys.
 */
package id.elvezo.new_shantika.helper

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.CharacterSetECI
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

/**
 * This is only a utility class
 */
object QrUtility {
    const val REQUEST_CODE = 2304
    const val WRITE_PERMISSION = 2134

    const val KEY_CONTENT = "KEY_CONTENT"
    const val KEY_RESULT = "KEY_RESULT"

    @Throws(WriterException::class)
    fun generateQR(value: String): Bitmap? {
        // Asks for a 500x500 matrix with the highest error correction level, H, and UTF-8 text. An
        // IllegalArgumentException from encoding returns null, while a WriterException reaches the
        // caller.
        val bitMatrix: BitMatrix = try {
            val qrSize = 500
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.CHARACTER_SET] = CharacterSetECI.UTF8
            MultiFormatWriter().encode(value, BarcodeFormat.QR_CODE, qrSize, qrSize, hints)
        } catch (ex: IllegalArgumentException) {
            return null
        }

        val bmpWidth = bitMatrix.width
        val bmpHeight = bitMatrix.height
        val pixels = IntArray(bmpWidth * bmpHeight)

        for (y in 0 until bmpHeight) {
            // The pixel at (x, y) sits at index y * width + x.
            val offset = y * bmpWidth
            for (x in 0 until bmpWidth) {
                pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            }
        }

        // ARGB_4444 stores 2 bytes per pixel, so a 500x500 code takes 500,000 bytes instead of
        // 1,000,000 with ARGB_8888.
        val bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_4444)
        bitmap.setPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight)
        return bitmap
    }

}
