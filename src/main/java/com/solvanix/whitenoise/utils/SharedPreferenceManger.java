/*
 * Lazily creates one shared wrapper around the app's default preferences and stores strings under
 * keys chosen by the caller. getInstance builds the instance on its first call. Later calls return
 * that same instance and ignore the context they pass.
 */
package com.solvanix.whitenoise.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferenceManger {

    private SharedPreferences sharedPreferences;
    private static SharedPreferenceManger ourInstance;

    private SharedPreferenceManger(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferenceManger getInstance(Context context) {
        if (null == ourInstance) ourInstance = new SharedPreferenceManger(context);
        return ourInstance;
    }

    /**
     * commit writes synchronously to storage before returning, so the value is saved when this
     * call ends.
     */
    public void setReminder(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getReminder(String key) {
        // A key that was never stored reads as the empty string, not null.
        return sharedPreferences.getString(key, "");
    }

    /**
     * Uses the same preference store as setReminder, so a key written through either setter can be
     * read through either getter.
     */
    public void setColorTheme(String key,String value){
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(key,value);
        editor.commit();
    }
    public String getColorTheme(String key){
        return sharedPreferences.getString(key,"");
    }

}
