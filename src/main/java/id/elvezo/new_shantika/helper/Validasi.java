package id.elvezo.new_shantika.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Patterns;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Written in Java so that Kotlin can read isRelease both as a call and as a property.
 * The ijin* checks ask for what is missing with request code 443 and return false; the screen
 * carries on in onRequestPermissionsResult.
 */
public class Validasi {

    public static final int KODE_IJIN = 443;

    /**
     * This is a development build; the build-type switches stay off.
     */
    public boolean isRelease() {
        return false;
    }

    public boolean isPublicTest() {
        return false;
    }

    public boolean isValidEmail(String value) {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
    }

    public boolean ijinTelpon(Context context) {
        if (punya(context, Manifest.permission.CALL_PHONE)) return true;
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CALL_PHONE}, KODE_IJIN);
        }
        return false;
    }

    public boolean ijinReadPhone(Activity activity) {
        return minta(activity, new String[]{Manifest.permission.READ_PHONE_STATE});
    }

    public boolean ijinDokumenAndCamera(Activity activity) {
        List<String> ijin = new ArrayList<>();
        ijin.add(Manifest.permission.CAMERA);
        // Apps built for Android 13 and later ask for images instead of all of storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            ijin.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            ijin.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // Below Android 10 the camera's photo entry is made through shared storage
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ijin.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return minta(activity, ijin.toArray(new String[0]));
    }

    /**
     * Returns the number in the international form the server and the phone sign-in take, e.g.
     * "0812-3456-789" with "62" gives "+628123456789"; "" when it is not a phone number.
     * A number typed with "+" or "00" already carries its country code.
     */
    public String validasiPhone(String phone, String countryCode) {
        if (phone == null) return "";
        String teks = phone.trim();
        if (!teks.matches("\\+?[0-9 ().\\-]+")) return "";

        String angka = teks.replaceAll("[^0-9]", "");
        if (teks.startsWith("+") || angka.startsWith("00")) {
            if (angka.startsWith("00")) angka = angka.substring(2);
            if (angka.length() < 8 || angka.length() > 15 || angka.startsWith("0")) return "";
            return "+" + angka;
        }

        String kode = countryCode == null ? "" : countryCode.replaceAll("[^0-9]", "");
        if (kode.isEmpty()) return "";

        String nasional;
        if (angka.startsWith("0")) {
            nasional = angka.substring(1);
        } else if (angka.startsWith(kode)) {
            nasional = angka.substring(kode.length());
        } else {
            nasional = angka;
        }
        if (nasional.length() < 6 || kode.length() + nasional.length() > 15 || nasional.startsWith("0")) {
            return "";
        }
        return "+" + kode + nasional;
    }

    private boolean minta(Activity activity, String[] ijin) {
        List<String> kurang = new ArrayList<>();
        for (String satu : ijin) {
            if (!punya(activity, satu)) kurang.add(satu);
        }
        if (kurang.isEmpty()) return true;
        ActivityCompat.requestPermissions(activity, kurang.toArray(new String[0]), KODE_IJIN);
        return false;
    }

    private boolean punya(Context context, String ijin) {
        return ContextCompat.checkSelfPermission(context, ijin) == PackageManager.PERMISSION_GRANTED;
    }
}
