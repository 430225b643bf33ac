/*
 * Utility object that turns server date and time strings, money amounts and durations into display
 * text. It also holds a few Android helpers for logging, the app version, opening the store and
 * HTML. Each date function builds its own SimpleDateFormat per call, parses with one pattern, then
 * calls applyPattern on that same instance to format, so no formatter is shared between calls.
 * Most functions catch parse errors and return a fallback string, but the getInterval functions
 * pass ParseException on to the caller.
 */
package id.elvezo.new_shantika.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.Spanned
import android.text.format.DateUtils
import android.util.Log
import androidx.core.text.HtmlCompat
import id.elvezo.new_shantika.R
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Helper {
    /**
     * Parses kk:mm:ss, where kk is the 1–24 hour field, and reformats with ygDimau: "13:05:00"
     * with "HH:mm" gives "13:05". Empty or unparsable input returns an empty string.
     */
    fun convertJam(date: String, ygDimau: String): String {
        val dateStartFormat = SimpleDateFormat("kk:mm:ss")
        var formatJDate: String = ""
        try {
            if (date.isNotEmpty()) {
                val tanggal = dateStartFormat.parse(date)
                dateStartFormat.applyPattern(ygDimau)
                formatJDate = dateStartFormat.format(tanggal)

            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return formatJDate
    }

    /**
     * The Indonesian currency format adds ",00" cents to whole amounts, and the replace strips
     * them, so 15000 shows as Rp15.000; null counts as 0.
     */
    fun convertRupiah(x: Int?): String {
        val localeID = Locale("in", "ID")
        val formatRupiah = NumberFormat.getCurrencyInstance(localeID)
        return formatRupiah.format(x ?: 0).replace(",00", "")
    }

    /**
     * Converts "HH:mm" to seconds and ignores any seconds part: "02:30" gives 2*3600 + 30*60 =
     * 9000. A missing part or non-numeric text throws inside the try and yields 0.
     */
    fun convertTimeLimit(time: String): Int {
        try {
            val split = time.split(":").toTypedArray()

            val hours = split[0].toInt()
            val min = split[1].toInt()

            val second = min * 60 + hours * 60 * 60

            Log.d("a", second.toString())

            return second
        } catch (e: Exception) {
            return 0
        }
    }

    fun fromHtml(string: String): Spanned {
        return HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun getAppVersion(context: Context): String {
        val packageManager = context.applicationContext.packageManager
        val packageName = context.applicationContext.packageName
        var version = "1.0"
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            version = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return version
    }

    /**
     * Null gives the literal text "null" and empty gives "Rp0". Any other text goes through toInt,
     * so a non-integer throws NumberFormatException to the caller.
     */
    fun convertRupiah(x: String?): String {
        x ?: return "null"
        if (x.isEmpty()) return "Rp0"
        val localeID = Locale("in", "ID")
        val formatRupiah = NumberFormat.getCurrencyInstance(localeID)
        return formatRupiah.format(x.toInt()).replace(",00", "")
    }

    /**
     * Scaling to 1x1 with filtering blends the whole image into one pixel, whose color is read
     * before the scaled bitmap is recycled.
     */
    fun getDominantColor(bitmap: Bitmap?): Int {
        val newBitmap = Bitmap.createScaledBitmap(bitmap!!, 1, 1, true)
        val color = newBitmap.getPixel(0, 0)
        newBitmap.recycle()
        return color
    }


    /**
     * Same parse-then-reformat steps as convertJam, but the input also carries a date: yyyy-MM-dd
     * kk:mm:ss.
     */
    fun convertDateTimeFree(date: String, ygDimau: String): String {
        val dateStartFormat = SimpleDateFormat("yyyy-MM-dd kk:mm:ss")
        var formatJDate: String = ""
        try {
            if (date.isNotEmpty()) {
                val tanggal = dateStartFormat.parse(date)
                dateStartFormat.applyPattern(ygDimau)
                formatJDate = dateStartFormat.format(tanggal)

            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return formatJDate
    }

    /**
     * Uses DateUtils to give a phrase such as "5 minutes ago", in whole minutes, measured against
     * the current clock. On ParseException datetanggal stays 0, so the span is measured from the
     * epoch.
     */
    fun waktulalu(tanggalFeed: String): String {
        val dateformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var datetanggal: Long = 0
        try {
            val newdate = dateformat.parse(tanggalFeed)

            datetanggal = newdate!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return DateUtils.getRelativeTimeSpanString(datetanggal, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
    }

    /**
     * Unlike convertJam, the result starts as the input, so empty or unparsable text comes back
     * unchanged.
     */
    fun convert(date: String, from: String, to: String): String {
        val dateStartFormat = SimpleDateFormat(from)
        var formatJDate: String = date
        try {
            if (date.isNotEmpty()) {
                val tanggal = dateStartFormat.parse(date)
                dateStartFormat.applyPattern(to)
                formatJDate = dateStartFormat.format(tanggal)

            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return formatJDate
    }

    /**
     * Expects timestamps with milliseconds. Outputs the time, then the day, the full month name
     * and the year, in the default locale. The output pattern starts with a space, and the result
     * keeps it.
     */
    fun convertDate(dateString: String?): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        var formatedDate: String = ""
        try {
            if (dateString != null) {
                val date = dateFormat.parse(dateString)
                dateFormat.applyPattern(" HH:mm, dd MMMM yyyy")
                formatedDate = dateFormat.format(date)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return formatedDate
    }

    /**
     * All four getInterval functions work the same way. They parse both strings as yyyy-MM-dd
     * HH:mm:ss and subtract awal from akhir in milliseconds. Long division then truncates toward
     * zero, so 90500 ms gives 90 here. The result is negative when akhir is earlier.
     */
    @Throws(ParseException::class)
    fun getIntervalSecond(awal: String, akhir: String): Long {

        var df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var date = df.parse(awal)
        var date2 = df.parse(akhir)
        var difference = date2.time - date.time
        var seconds = difference / 1000
        log("Helper", "jarak $seconds")
        return seconds
    }

    /**
     * Only whole minutes count: a 119-second gap gives 1.
     */
    @Throws(ParseException::class)
    fun getIntervalMinutes(awal: String, akhir: String): Long {

        var df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var date = df.parse(awal)
        var date2 = df.parse(akhir)
        var difference = date2.time - date.time
        var minutes = difference / 1000 / 60
        return minutes
    }

    @Throws(ParseException::class)
    fun getIntervalHours(awal: String, akhir: String): Long {

        var df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var date = df.parse(awal)
        var date2 = df.parse(akhir)
        var difference = date2.time - date.time
        var hours = difference / 1000 / 60 / 60
        return hours
    }

    /**
     * Days are fixed 24-hour blocks, not calendar dates, so 47 hours gives 1.
     */
    @Throws(ParseException::class)
    fun getIntervalDays(awal: String, akhir: String): Long {

        var df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var date = df.parse(awal)
        var date2 = df.parse(akhir)
        var difference = date2.time - date.time
        var days = difference / 1000 / 60 / 60 / 24
        return days
    }


    fun getCurrentHour(): String {
        val sdf = SimpleDateFormat(
            "HH",
            Locale.getDefault()
        )
        val currentDateandTime = sdf.format(Date())

        return currentDateandTime
    }

    /**
     * Writes at error level under the tag "MGS", with place appended when it is not blank. Nothing
     * is logged when Validasi().isRelease() returns true.
     */
    fun log(place: String = "", msg: String) {
        if (!Validasi().isRelease()) {
            if (place.isNotBlank()) {
                Log.e("MGS $place", msg)
            } else {
                Log.e("MGS", msg)
            }
        }
    }

    /**
     * Uses the same layout the getInterval functions parse, so the result can be passed straight
     * to them.
     */
    fun getCurrentDateTime(): String {
        val sdf = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        )
        val currentDateandTime = sdf.format(Date())

        return currentDateandTime
    }


    fun getCurrentTime(): String {
        val sdf = SimpleDateFormat(
            "HH:mm:ss",
            Locale.getDefault()
        )
        val currentDateandTime = sdf.format(Date())

        return currentDateandTime
    }


    fun getCurrentDate(): String {
        val sdf = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        )
        val currentDate = sdf.format(Date())

        return currentDate
    }

    /**
     * Finds the activities that handle a market details link for this package. If one belongs to
     * com.android.vending, the intent is pinned to that component so no chooser appears. Otherwise
     * the web details page opens.
     */
    fun openAppAtStore(context: Context) {
        val appPackageName =
            context.packageName // getPackageName() from Context or Activity object
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$appPackageName")
        )
        var found = false

// find PlayStore
        val manager = context.packageManager
        val infos = manager.queryIntentActivities(intent, 0)
        for (info in infos) {
            if (info.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val activity = info.activityInfo
                val name = ComponentName(
                    activity.applicationInfo.packageName, activity.name
                )
                // NEW_TASK lets a non-activity context start the store. The other flags reuse the
                // store's task and clear activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.component = name
                found = true
                break
            }
        }

// if PlayStore found open else open in browser
        if (found) {
            context.startActivity(intent)
        } else {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }


    /**
     * Only the hour reaches the string resource, taken modulo 24, so a 26-hour span passes 2.
     */
    fun calculateTime_Jam(start: Date, end: Date, context: Context): String {
        val duration = end.time - start.time
        log("HLPER", "$duration - ${start.time} - ${end.time}")
        val second = (duration / 1000) % 60
        val minute = (duration / (1000 * 60)) % 60
        val hour = (duration / (1000 * 60 * 60)) % 24
        val day = duration / (1000 * 60 * 60 * 24)
        return context.getString(R.string.teks_estimasi_jam, hour)
    }


    /**
     * Passes the minute part modulo 60: a 135-minute span passes 15.
     */
    fun calculateTime_Menit(start: Date, end: Date, context: Context): String {
        val duration = end.time - start.time
        val second = (duration / 1000) % 60
        val minute = (duration / (1000 * 60)) % 60
        val hour = (duration / (1000 * 60 * 60)) % 24
        val day = duration / (1000 * 60 * 60 * 24)
        return context.getString(R.string.teks_estimasi_menit, minute)
    }

    /**
     * "ORDER_STATUS" becomes "Order Status": each underscore-separated piece is lowercased, its
     * first letter is capitalised, and the pieces are joined with spaces.
     */
    fun readableFormat(input: String): String {
        return input.split("_")
            .map {
                it.lowercase().replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.ROOT) else char.toString()
                }
            }
            .joinToString(" ")
    }


}
