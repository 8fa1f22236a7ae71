/*
 * Shared string constants: the preference file name and keys stored in it, the FR and AR language
 * codes, and other keys.
 */
package com.zenvitro.tools;

public class Const {



    public static final String SENDER_ID_KEY = "SENDER_ID";
    public static final String SENDER_ID_VALUE = "YOUR_SENDER_ID";
    public static final String PREF_FILE_NAME = "GlobalPreference";
    public static final String PREF_IS_ALREADY_UPDATED = "isalreadyupdated";
    public static final String PREF_ALERT = "alert";
    public static final String PREF_IS_in_back = "isinback";
    public static final String PREF_IS_NOT_FIRSTSTART = "isnotfirstStart";
    public static final String PREF_LANGUAGE = "language";

    public static final String SAHABA_SHARED = "sahaba_shared_object";
    /**
     * FR matches the default language code Languages returns when none is saved.
     */
    public static final String FR = "FR";
    public static final String AR = "AR";
    public static final String KEY_CATEGORIES_ARRAY = "category";


}
