package com.mitaria.dict.db;

import com.mitaria.dict.enfr.free.Constants;

/**
 * Column and table names here must match the shipped database file. DBAdapter.query treats only 1
 * and 2 as MATCH searches; every other query type value runs as a substring search. DB_BASEPATH
 * follows the package of Main.
 */
public interface DBConstants {

    /**
     * Cursor column that contains the English word
     */
    static final String COLUMN_EN = "en";
    /**
     * Cursor column that contains the translation
     */
    static final String COLUMN_OTHER = "fr";
    /**
     * Cursor column for the "normalized" translation, used for searching
     */
    static final String COLUMN_OTHER_NORM = "fr_norm";
    /**
     * Cursor column for the rowid of the item
     */
    static final String COLUMN_ROWID = "rowid";
    /**
     * Dictionary db table name
     */
    static final String TABLE_DICT = "dict_en_fr";
    /**
     * Dictionary database name
     */
    static final String DB_NAME = "dict_en_fr.db";
    /**
     * Dictionary database version
     */
    static final int DB_VERSION = 1;
    /**
     * Name of the zipped database file
     */
    static final String DB_ZIP_FILE = DB_NAME + ".zip.jpg";
    /**
     * Database base path on the device
     */
    static final String DB_BASEPATH = "/data/data/" + Constants.PACKAGE_NAME + "/databases/";
    /**
     * Query type used to search for exact matches
     */
    static final int QUERY_TYPE_EXACT_MATCH = 1;
    /**
     * Query type used to search for matches in the beginning of words
     */
    static final int QUERY_TYPE_WORD_START = 2;
    /**
     * Query type used to search for matches anywhere in the text
     */
    static final int QUERY_TYPE_ANY_SUBSTRING = 3;
}
