/*
 * Generic greenDAO helper bound to one entity class. Session calls take the entity class or
 * object, while clearAll and save go through the typed dao passed in. Write helpers catch
 * exceptions and report success as a boolean, and query helpers build a QueryBuilder from the
 * session for entityClass.
 */
package com.solvivik.smart.utils;

import com.solvivik.smart.gen.DaoSession;
import com.solvivik.smart.manager.DaoManager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 数据库操作类
 *
 * @param <T> 类标注对应的类泛型
 */
public class CommonDao<T> {
    public CommonDao(Class<T> clz, AbstractDao<T, ?> dao) {
        entityClass = clz;
        this.dao = dao;
    }

    /**
     * Taken from DaoManager when the object is built, before the constructor body runs;
     * InsertOrReplaceAllTask reads it directly.
     */
    DaoSession daoSession = DaoManager.getInstance().getDaoSession();
    private Class<T> entityClass;
    private AbstractDao<T, ?> dao;

    /**
     * 插入数据
     *
     * @param entity 类标注对应的对象
     * @return 是否插入成功
     */
    public boolean insert(T entity) {
        // True means only that the session call did not throw; otherwise the exception is logged
        // and false is returned.
        try {
            daoSession.insert(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 删除该表所有数据
     *
     * @return 是否删除成功
     */
    public boolean deleteAll() {
        try {
            daoSession.deleteAll(entityClass);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * 清空表数据
     */
    public void clearAll() {
        // Unlike deleteAll, this method lets any exception reach the caller.
        dao.deleteAll();
    }

    /**
     * 根据传入的查询条件，返回查询结果列表中的第一条记录
     *
     * @param condition 查询条件
     * @return 第一条记录对应的实体对象，如果无记录则返回 null
     */
    public T findFirst(WhereCondition condition) {
        QueryBuilder<T> builder = daoSession.queryBuilder(entityClass);
        builder.where(condition);
        // A null or empty result gives null; only the first row is used, even if several match.
        List<T> list = builder.build().list();
        if (list == null || list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * 保存实体类
     *
     * @param t 实体类
     * @return 是否保存成功
     */
    public boolean save(T t) {
        long id = dao.insertOrReplace(t);
        // A returned id of -1 counts as failure; any other id, including 0, counts as success.
        return id == -1 ? false : true;
    }

    /**
     * 分页查询
     *
     * @param page     页数
     * @param pageSize 每页数量
     * @param property 排序规则
     * @return 分页查询结果列表
     */
    public List<T> queryPage(int page, int pageSize, Property property) {
        QueryBuilder<T> queryBuilder = daoSession.queryBuilder(entityClass);
        queryBuilder.orderDesc(property);
        // Page numbering starts at 0: page 2 with pageSize 10 gives 20, and the first page gives
        // 0. Very large values can overflow int.
        queryBuilder.offset(page * pageSize);
        queryBuilder.limit(pageSize);
        return queryBuilder.list();
    }

    /**
     * 清除缓存：drops the entities this dao holds in memory, so the next query reads the table
     */
    public void clearCache() {
        dao.detachAll();
    }

    /**
     * 删除对象
     *
     * @param t 实体类
     * @return 是否删除成功
     */
    public boolean delete(T t) {
        try {
            daoSession.delete(t);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /*
     * Runnable that passes each element of items, in order, to the owner's daoSession.insertOrReplace; both
     * fields must be set before run is called.
     */
    private static class InsertOrReplaceAllTask implements Runnable {
        List items;
        CommonDao owner;

        @Override
        public void run() {
            for (Object item : items) {
                owner.daoSession.insertOrReplace(item);
            }
        }
    }
}
