/*
 * Registers the six reflection-based DAOs with greenDAO and creates their tables. Sessions share
 * the DaoConfig map built at construction, and OpenHelper creates every table the first time the
 * database file is opened.
 */
package com.jalnevo.Sechs.se_dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * One list drives both table creation and DAO registration, so a new DAO must be added here to
     * get a table and be registered.
     */
    private static final Class<?>[] DAOS = {UserBeanDao.class, TextMsgBeanDao.class, VoiceMsgBeanDao.class,
            ConversationBeanDao.class, ConversationTextBeanDao.class, DynamicBeanDao.class};

    @SuppressWarnings("unchecked")
    public static void createAllTables(Database db, boolean ifNotExists) {
        for (Class<?> dao : DAOS) BeanDao.createTable(db, new DaoConfig(db, (Class<? extends AbstractDao<?, ?>>) dao), ifNotExists);
    }

    @SuppressWarnings("unchecked")
    public DaoMaster(Database db, int schemaVersion) {
        super(db, schemaVersion);
        for (Class<?> dao : DAOS) registerDaoClass((Class<? extends AbstractDao<?, ?>>) dao);
    }

    public DaoSession newSession() {
        // Session scope keeps one cached entity instance per key within the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open; the schema has had one version only. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, int version) {
            super(context, name, version);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false, so plain CREATE TABLE runs, since the database file is new.
            createAllTables(db, false);
        }
    }
}
