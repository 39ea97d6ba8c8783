/*
 * Maps DynamicBean to table DYNAMIC_BEAN with a Long key.
 */
package com.jalnevo.Sechs.se_dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class DynamicBeanDao extends BeanDao<DynamicBean, Long> {

    public static final String TABLENAME = "DYNAMIC_BEAN";

    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * key alone is the primary key, in column _id, while id is the ordinary column ID.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Dynamic = new Property(3, String.class, "dynamic", false, "DYNAMIC");
    }

    public DynamicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, DynamicBean.class);
    }
}
