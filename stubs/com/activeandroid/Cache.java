// Stand-in for the ORM's database holder: one SQLiteOpenHelper whose schema and seed come from assets/migrations/<version>.sql.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Cache {
    static final String DATABASE_NAME = "pickuplines.db";
    static final int DATABASE_VERSION = 1;

    private static Context context;
    private static SQLiteOpenHelper helper;

    private Cache() {
    }

    /** Each call opens a fresh helper for this context (a new application gets a new one). */
    public static synchronized void initialize(Context ctx) {
        // Each call replaces the helper; ActiveAndroid's Cache ignores every call after the first
        // until dispose.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        helper = new MigrationHelper(context);
    }

    /** The application context given to initialize, or null before it. */
    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized SQLiteDatabase openDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(context) was not called");
        }
        return helper.getWritableDatabase();
    }

    private static final class MigrationHelper extends SQLiteOpenHelper {
        private final Context context;

        MigrationHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Here the schema comes only from the scripts; ActiveAndroid's helper creates each
            // model's table from its annotations and then runs the migrations.
            onUpgrade(db, 0, DATABASE_VERSION);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                runScript(db, "migrations/" + version + ".sql");
            }
        }

        /** Runs every statement of the file; a statement ends with ';' at the end of a line. */
        private void runScript(SQLiteDatabase db, String asset) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(asset), StandardCharsets.UTF_8))) {
                StringBuilder statement = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    String trimmed = line.trim();
                    if (trimmed.isEmpty() || trimmed.startsWith("--")) {
                        continue;
                    }
                    statement.append(line).append('\n');
                    if (trimmed.endsWith(";")) {
                        db.execSQL(statement.toString());
                        statement.setLength(0);
                    }
                }
                if (statement.toString().trim().length() > 0) {
                    db.execSQL(statement.toString());
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + asset, e);
            }
        }
    }
}
