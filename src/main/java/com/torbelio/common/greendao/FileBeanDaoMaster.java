/*
 * Ties the FileBean schema to an Android SQLite database. OpenHelper opens the database at
 * SCHEMA_VERSION and creates the table on first use, and DevOpenHelper also rebuilds the table on
 * upgrade. FileBeanDaoMaster wraps the open database and hands out FileBeanDaoSession objects,
 * which are built from the master's per-DAO configs.
 */
package com.torbelio.common.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class FileBeanDaoMaster extends AbstractDaoMaster {
    /**
     * This is passed to the open helper, and raising it for an existing database triggers
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // FileBeanDao is the only registered DAO, so this creates its single table.
        FileBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        FileBeanDao.dropTable(db, ifExists);
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping before onCreate discards every stored FileBean row. Passing true keeps a
            // missing table from making the drop fail.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because the table is absent both on a new database and after
            // DevOpenHelper has dropped it.
            createAllTables(db, false);
        }
    }
    
    /** Opens the database through a DevOpenHelper and starts a new session on it. */
    public static FileBeanDaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database and runs onCreate or onUpgrade as needed,
        // all before the master is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        FileBeanDaoMaster devMaster = new FileBeanDaoMaster(db);
        return devMaster.newSession();
    }
    
    public FileBeanDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public FileBeanDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering builds the DaoConfig for FileBeanDao, which newSession later passes on in
        // daoConfigMap.
        registerDaoClass(FileBeanDao.class);
    }
    
    @Override
    public FileBeanDaoSession newSession() {
        // Session scope gives each session its own identity cache of loaded entities.
        return new FileBeanDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public FileBeanDaoSession newSession(IdentityScopeType type) {
        return new FileBeanDaoSession(db, type, daoConfigMap);
    }
    
}
