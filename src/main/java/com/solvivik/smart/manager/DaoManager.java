/*
 * Holds a single database access point, opening the "RECORD_DB" database on first use and caching
 * one master and one session. init(Application) must run before the first getDaoMaster or
 * getDaoSession call, because the open helper is built with the stored Application as its context.
 */
package com.solvivik.smart.manager;

import android.app.Application;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvivik.smart.gen.DaoMaster;
import com.solvivik.smart.gen.DaoSession;

public class DaoManager {

    private static volatile DaoManager instance = new DaoManager();
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private Application application;

    private DaoManager() {
        setup();
    }

    public static DaoManager getInstance() {
        return instance;
    }

    public void setup() {
    }

    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            SQLiteOpenHelper helper = new DaoMaster.DevOpenHelper(
                    application, "RECORD_DB", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // Only one session is ever created; later calls return the cached one.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public void init(Application application) {
        this.application = application;
    }
}
