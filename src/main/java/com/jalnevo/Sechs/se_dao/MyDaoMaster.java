/*
 * Keeps one DaoSession on the database sechs.db, opened lazily on the first getDaoSession after
 * init; both methods lock the instance.
 */
package com.jalnevo.Sechs.se_dao;

import android.content.Context;

/** Opens the app's database once per application and hands out its session. */
public class MyDaoMaster {
    private static final MyDaoMaster INSTANCE = new MyDaoMaster();
    private Context context;
    private DaoSession daoSession;

    public static MyDaoMaster getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        // Clearing the session makes the next getDaoSession reopen the database with this context.
        daoSession = null;
    }

    public synchronized DaoSession getDaoSession(int version) {
        // Once a session exists, later version arguments are ignored until init runs again.
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "sechs.db", version);
            daoSession = new DaoMaster(helper.getWritableDb(), version).newSession();
        }
        return daoSession;
    }
}
