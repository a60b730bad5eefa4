// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (io.github.yuweiguocn:GreenDaoUpgradeHelper, not
// served): upgrades the tables of the given DAOs to their current schema and keeps their rows.
// Each existing table is renamed aside, the listener drops and re-creates all tables, then the
// columns the old and new table share are copied back (a new NOT NULL column gets 0, '' or an
// empty blob) and the old table is dropped. All in one transaction.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    /**
     * A null listener fails here with a NullPointerException, where the library falls back to each
     * DAO's own drop and create methods.
     */
    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        db.beginTransaction();
        try {
            List<String> kept = new ArrayList<>();
            for (String table : tables) {
                db.execSQL("DROP TABLE IF EXISTS " + quote(table + TEMP_SUFFIX));
                if (tableExists(db, table)) {
                    db.execSQL("ALTER TABLE " + quote(table) + " RENAME TO " + quote(table + TEMP_SUFFIX));
                    kept.add(table);
                }
            }
            listener.onDropAllTables(db, true);
            listener.onCreateAllTables(db, false);
            for (String table : kept) {
                copyRows(db, table + TEMP_SUFFIX, table);
                db.execSQL("DROP TABLE " + quote(table + TEMP_SUFFIX));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void copyRows(Database db, String from, String to) {
        List<String> oldColumns = new ArrayList<>();
        for (String[] column : columns(db, from)) {
            oldColumns.add(column[0]);
        }
        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        for (String[] column : columns(db, to)) {
            String value;
            if (oldColumns.contains(column[0])) {
                value = quote(column[0]);
            } else if ("1".equals(column[2]) && column[3] == null) {
                value = emptyValue(column[1]);
            } else {
                continue;
            }
            if (into.length() > 0) {
                into.append(',');
                select.append(',');
            }
            into.append(quote(column[0]));
            select.append(value);
        }
        if (into.length() > 0) {
            db.execSQL("INSERT INTO " + quote(to) + " (" + into + ") SELECT " + select + " FROM " + quote(from));
        }
    }

    private static String emptyValue(String type) {
        String t = type == null ? "" : type.toUpperCase();
        if (t.contains("CHAR") || t.contains("TEXT") || t.contains("CLOB")) {
            return "''";
        }
        if (t.contains("BLOB")) {
            return "X''";
        }
        return "0";
    }

    /** name, type, notnull ("0"/"1") and default value of each column of table. */
    private static List<String[]> columns(Database db, String table) {
        List<String[]> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(new String[]{
                        cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getString(cursor.getColumnIndexOrThrow("notnull")),
                        cursor.getString(cursor.getColumnIndexOrThrow("dflt_value"))});
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
