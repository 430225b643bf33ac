package id.elvezo.new_shantika.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Log Your Request and Response.
 *
 * Any network request and response can be logged just by `adb logcat`.
 */
class Logger : HttpLoggingInterceptor.Logger {

    /**
     * Lines that look like JSON are pretty-printed and logged one per line. Anything else, or JSON
     * that fails to parse, is logged as it is.
     */
    override fun log(message: String) {
        // A cheap prefix check so the JSON parser is not run on headers and status lines.
        if (message.startsWith("{") || message.startsWith("[")) {
            try {
                val json = JsonParser().parse(message)
                val prettyPrintJson = GsonBuilder().setPrettyPrinting().create().toJson(json)
                // Logging line by line stops logcat from cutting off one long entry.
                for (line in prettyPrintJson.lines()) {
                    Log.d("Logger", line)
                }
                // Stops here so parsed JSON is not logged a second time in raw form.
                return
            } catch (e: JsonSyntaxException) {
                // Not valid JSON: fall through and log the raw message
            }

        }
        Log.d("Logger", message)
    }
}
