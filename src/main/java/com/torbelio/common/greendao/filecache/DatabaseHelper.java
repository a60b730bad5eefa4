/*
 * Opens the file-cache SQLite database through the greenDAO-generated OpenHelper, under the fixed
 * DB_NAME. On a schema version change, it hands the FileBeanDao table to MigrationHelper, which
 * uses the listener below to drop and recreate tables for the new schema.
 */
package com.torbelio.common.greendao.filecache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.torbelio.common.greendao.FileBeanDao;
import com.torbelio.common.greendao.FileBeanDaoMaster;

import org.greenrobot.greendao.database.Database;

public class DatabaseHelper  extends FileBeanDaoMaster.OpenHelper {
    public static final String DB_NAME = "SmartMike+.db";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME);
    }

    /**
     * The name argument is not used; DB_NAME is passed to super in both constructors.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, DB_NAME, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Both hooks delegate to FileBeanDaoMaster, so the recreated tables match the generated
        // schema.
        MigrationHelper.migrate(db,
                new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExist) {
                        FileBeanDaoMaster.createAllTables(db, ifNotExist);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        FileBeanDaoMaster.dropAllTables(db,ifExists);
                    }
                },
                FileBeanDao.class
        );
    }
}
