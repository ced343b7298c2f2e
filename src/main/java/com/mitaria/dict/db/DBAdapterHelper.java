/*
 * Gives read-only access to the dictionary database file, unpacking it once from a zipped app
 * asset. openDataBase looks for the file at DB_BASEPATH + DB_NAME. When it is absent,
 * unzipDataBase walks the asset's entries and copy streams the entry named DB_NAME into that file.
 * The opened handle is kept in mDataBase so that close can release it. Both public methods are
 * synchronized on the helper, so two threads cannot unpack or open at the same time.
 */
package com.mitaria.dict.db;

import static com.mitaria.dict.db.DBConstants.DB_BASEPATH;
import static com.mitaria.dict.db.DBConstants.DB_NAME;
import static com.mitaria.dict.db.DBConstants.DB_ZIP_FILE;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Opens the dictionary database. The first open unpacks DB_NAME from the zipped asset DB_ZIP_FILE
 * to DB_BASEPATH; later opens reuse the unpacked file.
 */
public class DBAdapterHelper {

    private final Context mContext;

    private SQLiteDatabase mDataBase;

    public DBAdapterHelper(Context ctx) {

        this.mContext = ctx;
    }

    public synchronized SQLiteDatabase openDataBase() throws SQLException {

        final File dbFile = new File(DB_BASEPATH + DB_NAME);
        if (!dbFile.exists()) {
            try {
                unzipDataBase(dbFile);
            } catch (IOException e) {
                // A partly written file would pass the exists check on the next open and be opened
                // as if it were whole, so it is removed before the error is raised.
                dbFile.delete();
                throw new SQLException("Could not unpack " + DB_ZIP_FILE, e);
            }
        }
        this.mDataBase = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        return this.mDataBase;
    }

    public synchronized void close() {

        if (this.mDataBase != null)
            this.mDataBase.close();
    }

    private void unzipDataBase(File dbFile) throws IOException {

        // Creates the database folder on the first run; FileOutputStream in copy fails when the
        // parent folder is missing.
        dbFile.getParentFile().mkdirs();
        try (ZipInputStream zip = new ZipInputStream(this.mContext.getAssets().open(DB_ZIP_FILE))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().equals(DB_NAME))
                    copy(zip, dbFile);
            }
        }
    }

    private static void copy(InputStream in, File file) throws IOException {

        try (OutputStream out = new FileOutputStream(file)) {
            final byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0)
                out.write(buffer, 0, length);
        }
    }
}
