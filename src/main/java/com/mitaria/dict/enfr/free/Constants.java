/*
 * Holds the app's shared constant values: preference keys, locale codes and Locale objects, the
 * search intent action and extra keys, search type labels, a request code and backup paths.
 */
package com.mitaria.dict.enfr.free;

import java.util.Locale;

public class Constants {

    //<editor-fold desc="Constants">
    public static final String PACKAGE_NAME = Main.class.getPackage().getName();

    // Preferences
    public static final String PREF_SPINNER_POS = "PREF_SPINNER_POS";
    public static final String PREF_FAVORITES = "PREF_FAVORITES";
    public static final String PREF_HISTORY = "PREF_HISTORY";
    /**
     * Two of these preference keys are lowercase while the others are uppercase, so each must be
     * used exactly as written.
     */
    public static final String PREF_SEARCH_TYPE = "pref_search_type";
    public static final String PREF_ENABLE_TTS = "enable_tts";
    public static final String PREF_TTS_LOCALE = "tts_locale";

    // Regional Locale codes
    public static final String LOCALE_NAME_EN_UK = "en-UK";
    public static final String LOCALE_NAME_EN_US = "en-US";
    public static final String LOCALE_NAME_OTHER = "fr-FR";
    // Locales
    public static final Locale US_LOCALE = new Locale("eng", "US");
    /**
     * These locales pass the three-letter language code "eng", while OTHER_LOCALE uses the
     * two-letter "fr".
     */
    public static final Locale UK_LOCALE = new Locale("eng", "GB");
    public static final Locale OTHER_LOCALE = new Locale("fr", "FR");
    public static final Locale DEFAULT_LOCALE = new Locale("eng");

    /**
     * Aliases the en-UK name, so editing LOCALE_NAME_EN_UK changes this default too.
     */
    public static final String DEFAULT_LOCALE_NAME = LOCALE_NAME_EN_UK;

    /**
     * Refers to the same Locale instance as DEFAULT_LOCALE.
     */
    public static final Locale COLLATOR_LOCALE = DEFAULT_LOCALE;

    // Search intent action and extras
    public static final String INTENT_ACTION_SEARCH = "com.mitaria.dict.intent.ACTION_SEARCH";
    public static final String INTENT_EXTRA_LANGUAGE = "com.mitaria.dict.intent.extra.LANGUAGE";
    public static final String INTENT_EXTRA_QUERY = "com.mitaria.dict.intent.extra.QUERY";

    public static final String SEARCH_TYPE_EXACT_MATCH = "Exact match";
    public static final String SEARCH_TYPE_ANY_SUBSTRING = "Any substring";
    public static final String SEARCH_TYPE_WORD_START = "Word start";
    /**
     * Aliases the word-start label, so the default follows any change to that string.
     */
    public static final String SEARCH_TYPE_DEFAULT = SEARCH_TYPE_WORD_START;

    // Other local constants
    public static final int TTS_DATA_CHECK_CODE = 1;

    // Directory to backup data to
    public static final String SD_BACKUP_DIR = "/com.mitaria.dict/";
    public static final String BACKUP_FILE_NAME = "en-fr.txt";
    //</editor-fold>

}
