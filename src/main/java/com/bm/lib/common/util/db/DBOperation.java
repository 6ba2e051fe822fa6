/*
 * Static facade over afinal's FinalDb that keeps a shared Context and database name, so callers
 * can save, update, delete and query entities without passing them each time. Every getDBInstance
 * overload funnels into the five-argument one, which also overwrites the stored context and name,
 * so the latest explicit call decides what later context-less calls use. The context-less
 * operations need initDB or an earlier explicit call to have set the context; until then they only
 * log, and queries return null. The version defaults to DB_VERSION and no upgrade listener is
 * passed.
 */
package com.bm.lib.common.util.db;

import android.content.Context;

import com.bm.lib.common.util.LogUtil;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 对DB数据库操作的封装
 */
public class DBOperation {

    /** 本地数据库版本号 **/
    public static final int DB_VERSION = 1;

    private static final String LOG_TAG = "DBOperation";

    /**
     * Shared by every context-less method; set by initDB or by any getDBInstance call that takes a
     * Context.
     */
    private static Context context;

    /**
     * Default database name; replaced by initDB(Context, String) and by any getDBInstance call
     * given a name.
     */
    private static String dbName = "bm.db";

    public static final void initDB(Context appContext) {
        context = appContext;
    }

    public static final void initDB(Context context, String DBName) {
        DBOperation.context = context;
        DBOperation.dbName = DBName;
    }

    /**
     * Returns null instead of throwing when no context has been stored yet, so callers must check
     * the result.
     */
    public static final FinalDb getDBInstance() {
        FinalDb instance = null;
        if (context != null) {
            instance = getDBInstance(context, dbName, DB_VERSION, false, null);
        }
        return instance;
    }

    public static final FinalDb getDBInstance(Context appContext) {
        return getDBInstance(appContext, dbName, DB_VERSION, false, null);
    }

    public static final FinalDb getDBInstance(Context appContext, String dataBaseName) {
        return getDBInstance(appContext, dataBaseName, DB_VERSION, false, null);
    }

    public static final FinalDb getDBInstance(Context appContext, int dataBaseVersion) {
        return getDBInstance(appContext, dbName, dataBaseVersion, false, null);
    }

    public static final FinalDb getDBInstance(Context appContext, String dataBaseName, int dataBaseVersion) {
        return getDBInstance(appContext, dataBaseName, dataBaseVersion, false, null);
    }

    /**
     * Writes both statics before creating the handle, so getDBInstance(ctx, "other.db") makes
     * later calls such as save(entity) target other.db.
     */
    public static final FinalDb getDBInstance(Context appContext, String dataBaseName, int dataBaseVersion, boolean debug, FinalDb.DbUpdateListener dbUpdateListener) {
        context = appContext;
        dbName = dataBaseName;
        return FinalDb.create(context, dataBaseName, debug, dataBaseVersion, dbUpdateListener);
    }

    /**
     * Explicit-context variants like this one also replace the stored context, through
     * getDBInstance.
     */
    public static final void delete(Context context, Object o) {
        getDBInstance(context).delete(o);
    }

    public static final void delete(Object o) {
        if (context != null) {
            getDBInstance(context).delete(o);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
    }

    public static final < T > void deleteById(Context context, Class< T > clazz, Object id) {
        getDBInstance(context).deleteById(clazz, id);
    }

    public static final < T > void deleteById(Class< T > clazz, Object id) {
        if (context != null) {
            getDBInstance(context).deleteById(clazz, id);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
    }

    /**
     * Exceptions from the delete are caught and dropped, so the call returns normally even if it
     * fails; the context-less overload below does not catch them.
     */
    public static final < T > void deleteAll(Context context, Class< T > clazz) {
        try {
            getDBInstance(context).deleteAll(clazz);
        } catch (Exception e) {
        }
    }

    public static final < T > void deleteAll(Class< T > clazz) {
        if (context != null) {
            getDBInstance(context).deleteAll(clazz);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
    }

    public static final < T > void deleteByWhere(Context context, Class< T > clazz, String where) {
        try {
            getDBInstance(context).deleteByWhere(clazz, where);
        } catch (Exception e) {
        }
    }

    public static final < T > void deleteByWhere(Class< T > clazz, String where) {
        if (context != null) {
            getDBInstance(context).deleteByWhere(clazz, where);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
    }

    public static final void save(Context context, Object entity) {
        getDBInstance(context).save(entity);
    }

    public static final void save(Object entity) {
        if (context != null) {
            getDBInstance(context).save(entity);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
    }

    public static final void update(Context context, Object entity) {
        getDBInstance(context).update(entity);
    }

    public static final void update(Object entity) {
        if (context != null) {
            getDBInstance(context).update(entity);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
    }

    public static final < T > List< T > findAll(Context context, Class< T > clazz) {
        return getDBInstance(context).findAll(clazz);
    }

    /**
     * Returns null, not an empty list, when no context is stored, so callers must tell null apart
     * from no rows.
     */
    public static final < T > List< T > findAll(Class< T > clazz) {
        if (context != null) {
            return getDBInstance(context).findAll(clazz);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
        return null;
    }

    public static final < T > List< T > findAllByWhere(Context context, Class< T > clazz, String where) {
        return getDBInstance(context).findAllByWhere(clazz, where);
    }

    public static final < T > List< T > findAllByWhere(Class< T > clazz, String where) {
        if (context != null) {
            return getDBInstance(context).findAllByWhere(clazz, where);
        } else {
            LogUtil.i(LOG_TAG, "DB context is null;");
        }
        return null;
    }

}
