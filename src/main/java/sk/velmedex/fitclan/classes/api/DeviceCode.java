package sk.velmedex.fitclan.classes.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A stable id of this installation, made once and kept in the app's preferences.
 */
public class DeviceCode {

    public static String getCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Fitclan", Context.MODE_PRIVATE);
        String code = preferences.getString("device_code", null);
        if (code == null) {
            code = UUID.randomUUID().toString();
            preferences.edit().putString("device_code", code).apply();
        }
        return code;
    }
}
