package com.mitaria.dict.db;

import static com.mitaria.dict.db.DBConstants.COLUMN_EN;
import static com.mitaria.dict.db.DBConstants.COLUMN_OTHER;
import static com.mitaria.dict.db.DBConstants.COLUMN_OTHER_NORM;
import static com.mitaria.dict.db.DBConstants.QUERY_TYPE_EXACT_MATCH;
import static com.mitaria.dict.db.DBConstants.QUERY_TYPE_WORD_START;
import static com.mitaria.dict.db.DBConstants.TABLE_DICT;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps queries on the dictionary table; open() must run before query(), since db is only assigned
 * there.
 */
public class DBAdapter {

    protected DBAdapterHelper DBHelper;

    protected SQLiteDatabase db;

    public DBAdapter(Context ctx) {

        this.DBHelper = new DBAdapterHelper(ctx);
    }

    public synchronized DBAdapter open() throws SQLException {

        this.db = this.DBHelper.openDataBase();

        return this;
    }

    public synchronized void close() {

        this.DBHelper.close();
    }

    /**
     * keyword must not be null, because replaceAll is called on it; the search column is en or
     * fr_norm, but en and fr are always returned.
     */
    public Cursor query(String keyword, int queryType, boolean englishQuery) {

        // Escape single quotes for the SQL literal
        keyword = keyword.replaceAll("'", "''");

        // Select the query column (English or other)
        String query = englishQuery ? COLUMN_EN : COLUMN_OTHER_NORM;

        // Any other type, including QUERY_TYPE_ANY_SUBSTRING, falls through to a LIKE search
        // anywhere in the text.
        if (queryType == QUERY_TYPE_WORD_START || queryType == QUERY_TYPE_EXACT_MATCH) {
            // For example, "chat" as a word-start search gives: fr_norm MATCH 'chat*'. Double quotes
            // are doubled only here, so that they stay paired in the full-text query.
            query += " MATCH '" + getSearchTermMatch(keyword.replaceAll("\"", "\"\""), queryType) + "'";
        } else {
            query += " LIKE '%" + keyword + "%'";
        }

        // Select the sort column (English or other)
        String sort = englishQuery ? COLUMN_EN : COLUMN_OTHER_NORM;

        // Sort case-insensitively
        sort += " COLLATE NOCASE";

        return this.db.query(TABLE_DICT, new String[]{COLUMN_EN, COLUMN_OTHER}, query, null, null, null, sort, null);
    }

    private String getSearchTermMatch(String query, int queryType) {

        final String result;

        if (queryType == QUERY_TYPE_WORD_START) {
            // Add the wildcard (*) for prefix searching
            result = query + "*";

        } else {
            result = query;
        }

        return result;
    }
}
