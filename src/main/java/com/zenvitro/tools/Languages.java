/*
 * Saves the chosen language code to the shared preference file, reads it back, and applies it as
 * the app locale. changeLocalLanguage only stores the code; loadLocaleLang reads it into the
 * static myLocale, sets the default Locale and updates the resource configuration of the
 * activity's base context.
 */
package com.zenvitro.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public class Languages {
    public static String myLocale = "FR";

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    public static void changeLocalLanguage(Context activity, String lng){
        preferences = activity.getSharedPreferences(Const.PREF_FILE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(Const.PREF_LANGUAGE, lng);
        // commit writes synchronously, so a later read in the same process sees the new code.
        editor.commit();
    }
    public static String getLocalLanguage(Context activity){
        preferences = activity.getSharedPreferences(Const.PREF_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(Const.PREF_LANGUAGE, "FR");
    }
    public static void loadLocaleLang(Activity context){
        preferences = context.getSharedPreferences(Const.PREF_FILE_NAME, Context.MODE_PRIVATE);

        try {
            // With no saved code, myLocale keeps its current value, "FR" at start.
            if (preferences.contains(Const.PREF_LANGUAGE)) {
                myLocale = preferences.getString(Const.PREF_LANGUAGE, "FR");
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        Locale locale = new Locale(myLocale);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getBaseContext().getResources().updateConfiguration(config,
                context.getBaseContext().getResources().getDisplayMetrics());
    }
}
