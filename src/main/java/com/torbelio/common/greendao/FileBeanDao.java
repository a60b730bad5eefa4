/*
 * Maps FileBean objects to and from rows of the SQLite table FileBean for greenDAO's AbstractDao
 * base. One column order is shared by the Properties ordinals, the CREATE TABLE statement, the
 * 1-based bind indexes in both bindValues overloads and the cursor offsets in both readEntity
 * methods, so ordinal n is bind index n + 1 and cursor column offset + n. Inserts and updates go
 * through bindValues, and queries go through readEntity or readKey. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity. The static createTable and
 * dropTable are called by FileBeanDaoMaster.
 */
package com.torbelio.common.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torbelio.common.file.FileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long because the primary key is the nullable fileId, read with getFileId and
 * stored in column _id.
 */
public class FileBeanDao extends AbstractDao<FileBean, Long> {

    /**
     * greenDAO's DaoConfig reads this constant by reflection to build queries, and it must equal
     * the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "FileBean";

    /**
     * Properties of entity FileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key, and its column is _id rather than
         * id.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property nameProperty = new Property(1, String.class, "name", false, "Name");
        /**
         * Primitive Java types such as long go with NOT NULL columns, while String and wrapper
         * types go with nullable ones; this split decides which readEntity reads check isNull
         * first.
         */
        public final static Property durationProperty = new Property(2, long.class, "duration", false, "Duration");
        public final static Property durationStrProperty = new Property(3, String.class, "durationStr", false, "DurationStr");
        public final static Property sizeProperty = new Property(4, String.class, "size", false, "Size");
        public final static Property filePathProperty = new Property(5, String.class, "filePath", false, "FilePath");
        public final static Property rotationProperty = new Property(6, int.class, "rotation", false, "Rotation");
        public final static Property createTimeProperty = new Property(7, String.class, "createTime", false, "CreateTime");
        public final static Property createTimeLongProperty = new Property(8, long.class, "createTimeLong", false, "CreateTimeLong");
        public final static Property flagProperty = new Property(9, int.class, "flag", false, "Flag");
        public final static Property coverPathProperty = new Property(10, String.class, "coverPath", false, "CoverPath");
        /**
         * Booleans are stored as INTEGER 0 or 1.
         */
        public final static Property isVideoProperty = new Property(11, boolean.class, "isVideo", false, "IsVideo");
        /**
         * Using Integer rather than int lets frameSize be null, which is stored as SQL NULL.
         */
        public final static Property frameSizeProperty = new Property(12, Integer.class, "frameSize", false, "FrameSize");
        public final static Property recognitionLanguageProperty = new Property(13, int.class, "recognitionLanguage", false, "RecognitionLanguage");
        public final static Property fileTypeProperty = new Property(14, int.class, "fileType", false, "FileType");
        /**
         * Unlike the capitalised columns above, callRecords and the subtitle columns below use the
         * field name itself as the column name.
         */
        public final static Property callRecordsProperty = new Property(15, int.class, "callRecords", false, "callRecords");

        public final static Property subtitleTextSizeProperty = new Property(16, int.class, "subtitleTextSize", false, "subtitleTextSize");
        public final static Property subtitleTextColorProperty = new Property(17, String.class, "subtitleTextColor", false, "subtitleTextColor");
        public final static Property subtitleTextBoldProperty = new Property(18, boolean.class, "subtitleTextBold", false, "subtitleTextBold");
        public final static Property subtitleTextUnderscoreProperty = new Property(19, boolean.class, "subtitleTextUnderscore", false, "subtitleTextUnderscore");
        public final static Property subtitleTextItalicProperty = new Property(20, boolean.class, "subtitleTextItalic", false, "subtitleTextItalic");
        /**
         * The constant's name differs from both its field name and its column name, which are
         * subtitleTextPosition.
         */
        public final static Property subtitlePositionProperty = new Property(21, int.class, "subtitleTextPosition", false, "subtitleTextPosition");
        /**
         * The float field goes to a REAL column and is bound with bindDouble.
         */
        public final static Property subtitleTextYProperty = new Property(22, float.class, "subtitleTextY", false, "subtitleTextY");
        public final static Property subtitleLangProperty = new Property(23, String.class, "subtitleLang", false, "subtitleLang");
    }


    public FileBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * FileBeanDaoSession calls this with its own cloned config, which ties the DAO to that
     * session.
     */
    public FileBeanDao(DaoConfig config, FileBeanDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the SQL starts CREATE TABLE IF NOT EXISTS "FileBean" and does
        // nothing if the table already exists; when it is false, an existing table makes execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. Columns backed by Java primitives
        // are NOT NULL, which is why bindValues binds them without a null check. AUTOINCREMENT
        // stops SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"FileBean\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Name\" TEXT," + // 1: name
                "\"Duration\" INTEGER NOT NULL ," + // 2: duration
                "\"DurationStr\" TEXT," + // 3: durationStr
                "\"Size\" TEXT," + // 4: size
                "\"FilePath\" TEXT," + // 5: filePath
                "\"Rotation\" INTEGER NOT NULL ," + // 6: rotation
                "\"CreateTime\" TEXT," + // 7: createTime
                "\"CreateTimeLong\" INTEGER NOT NULL ," + // 8: createTimeLong
                "\"Flag\" INTEGER NOT NULL ," + // 9: flag
                "\"CoverPath\" TEXT," + // 10: coverPath
                "\"IsVideo\" INTEGER NOT NULL ," + // 11: isVideo
                "\"FrameSize\" INTEGER," + // 12: frameSize
                "\"RecognitionLanguage\" INTEGER NOT NULL ," + // 13: recognitionLanguage
                "\"FileType\" INTEGER NOT NULL ," + // 14: fileType
                "\"callRecords\" INTEGER NOT NULL ," + // 15: callRecords
                "\"subtitleTextSize\" INTEGER NOT NULL ," + // 16: subtitleTextSize
                "\"subtitleTextColor\" TEXT," + // 17: subtitleTextColor
                "\"subtitleTextBold\" INTEGER NOT NULL ," + // 18: subtitleTextBold
                "\"subtitleTextUnderscore\" INTEGER NOT NULL ," + // 19: subtitleTextUnderscore
                "\"subtitleTextItalic\" INTEGER NOT NULL ," + // 20: subtitleTextItalic
                "\"subtitleTextPosition\" INTEGER NOT NULL ," + // 21: subtitleTextPosition
                "\"subtitleTextY\" REAL NOT NULL ," + // 22: subtitleTextY
                "\"subtitleLang\" TEXT);"); // 23: subtitleLang
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "FileBean"; with false, dropping a
        // table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FileBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileBean entity) {
        // Clearing comes first because the statement is reused between entities: a field that is
        // null now must stay SQL NULL and must not keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite assigns a new _id on insert.
        Long id = entity.getFileId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Primitive getters cannot return null, so these columns are always bound.
        stmt.bindLong(3, entity.getDuration());
 
        String durationStr = entity.getDurationText();
        if (durationStr != null) {
            stmt.bindString(4, durationStr);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(5, size);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(6, filePath);
        }
        stmt.bindLong(7, entity.getRotation());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        stmt.bindLong(9, entity.getCreateTimeLong());
        stmt.bindLong(10, entity.getFlag());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(11, coverPath);
        }
        // true becomes 1 and false becomes 0, which matches the getShort(...) != 0 test in
        // readEntity.
        stmt.bindLong(12, entity.isVideo() ? 1L: 0L);
 
        // Unboxing happens only after the null check, so a null frameSize is stored as NULL
        // instead of throwing.
        Integer frameSize = entity.getFrameSize();
        if (frameSize != null) {
            stmt.bindLong(13, frameSize);
        }
        stmt.bindLong(14, entity.getRecognitionLanguage());
        stmt.bindLong(15, entity.getFileType());
        stmt.bindLong(16, entity.getCallRecords());
        stmt.bindLong(17, entity.getSubtitleTextSize());

        String color = entity.getSubtitleTextColor();
        if (color != null) {
            stmt.bindString(18, color);
        }
        stmt.bindLong(19, entity.isSubtitleTextBold() ? 1L: 0L);
        stmt.bindLong(20, entity.isSubtitleTextUnderscore() ? 1L: 0L);
        stmt.bindLong(21, entity.isSubtitleTextItalic() ? 1L: 0L);
        stmt.bindLong(22, entity.getSubtitleTextPosition());
        // The float is widened to double for binding; for example, 0.5f binds as 0.5.
        stmt.bindDouble(23, entity.getSubtitleTextY());
        String lang = entity.getSubtitleLang();
        if (lang != null) {
            stmt.bindString(24, lang);
        }
    }

    /**
     * This makes the same bindings as the SQLiteStatement overload, but through greenDAO's
     * Database abstraction, so any column change must be made in both methods.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FileBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getFileId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getDuration());
 
        String durationStr = entity.getDurationText();
        if (durationStr != null) {
            stmt.bindString(4, durationStr);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(5, size);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(6, filePath);
        }
        stmt.bindLong(7, entity.getRotation());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        stmt.bindLong(9, entity.getCreateTimeLong());
        stmt.bindLong(10, entity.getFlag());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(11, coverPath);
        }
        stmt.bindLong(12, entity.isVideo() ? 1L: 0L);
 
        Integer frameSize = entity.getFrameSize();
        if (frameSize != null) {
            stmt.bindLong(13, frameSize);
        }
        stmt.bindLong(14, entity.getRecognitionLanguage());
        stmt.bindLong(15, entity.getFileType());
        stmt.bindLong(16, entity.getCallRecords());
        stmt.bindLong(17, entity.getSubtitleTextSize());

        String color = entity.getSubtitleTextColor();
        if (color != null) {
            stmt.bindString(18, color);
        }
        stmt.bindLong(19, entity.isSubtitleTextBold() ? 1L: 0L);
        stmt.bindLong(20, entity.isSubtitleTextUnderscore() ? 1L: 0L);
        stmt.bindLong(21, entity.isSubtitleTextItalic() ? 1L: 0L);
        stmt.bindLong(22, entity.getSubtitleTextPosition());
        stmt.bindDouble(23, entity.getSubtitleTextY());
        String lang = entity.getSubtitleLang();
        if (lang != null) {
            stmt.bindString(24, lang);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FileBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the FileBean constructor's parameter order, which matches the column
        // order. Nullable columns go through isNull so they yield null, and NOT NULL columns are
        // read directly; any non-zero stored boolean reads as true.
        FileBean entity = new FileBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2), // duration
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // durationStr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // size
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // filePath
            cursor.getInt(offset + 6), // rotation
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.getLong(offset + 8), // createTimeLong
            cursor.getInt(offset + 9), // flag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverPath
            cursor.getShort(offset + 11) != 0, // isVideo
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // frameSize
            cursor.getInt(offset + 13), // recognitionLanguage
            cursor.getInt(offset + 14), // fileType
            cursor.getInt(offset + 15), // callRecords
            cursor.getInt(offset + 16), // subtitleTextSize
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // subtitleTextColor
            cursor.getShort(offset + 18) != 0, // subtitleTextBold
            cursor.getShort(offset + 19) != 0, // subtitleTextUnderscore
            cursor.getShort(offset + 20) != 0, // subtitleTextItalic
            cursor.getInt(offset + 21), // subtitleTextPosition
            cursor.getFloat(offset + 22), // subtitleTextY
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // subtitleLang
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FileBean entity, int offset) {
        // Fills an existing entity instead of building a new one. It uses the same offsets as the
        // constructor form above, and each setter must stay in step with it.
        entity.setFileId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDuration(cursor.getLong(offset + 2));
        entity.setDurationText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFilePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRotation(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTimeLong(cursor.getLong(offset + 8));
        entity.setFlag(cursor.getInt(offset + 9));
        entity.setCoverPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideo(cursor.getShort(offset + 11) != 0);
        entity.setFrameSize(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRecognitionLanguage(cursor.getInt(offset + 13));
        entity.setFileType(cursor.getInt(offset + 14));
        entity.setCallRecords(cursor.getInt(offset + 15));
        entity.setSubtitleTextSize(cursor.getInt(offset + 16));
        entity.setSubtitleTextColor(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSubtitleTextBold(cursor.getShort(offset + 18) != 0);
        entity.setSubtitleTextUnderscore(cursor.getShort(offset + 19) != 0);
        entity.setSubtitleTextItalic(cursor.getShort(offset + 20) != 0);
        entity.setSubtitleTextPosition(cursor.getInt(offset + 21));
        entity.setSubtitleTextY(cursor.getFloat(offset + 22));
        entity.setSubtitleLang(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FileBean entity, long rowId) {
        // Stores the SQLite row id as the entity's key so that an inserted FileBean gets its id.
        // Because _id is INTEGER PRIMARY KEY, the row id and _id hold the same value.
        entity.setFileId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FileBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getFileId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileBean entity) {
        // Needs a non-null entity, and returns false for an entity whose id has not been set or
        // assigned by an insert.
        return entity.getFileId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the AbstractDao base that FileBean objects may be modified, as
        // updateKeyAfterInsert does through setFileId.
        return true;
    }
    
}
