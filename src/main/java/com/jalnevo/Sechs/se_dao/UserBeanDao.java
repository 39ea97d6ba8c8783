/*
 * Maps UserBean to table USER_BEAN with a Long key.
 */
package com.jalnevo.Sechs.se_dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserBeanDao extends BeanDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    public static class Properties {
        /**
         * The primitive long userId is the only primary key, held in column USER_ID rather than
         * _id.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "USER_ID");
        public final static Property Nick = new Property(1, String.class, "nick", false, "NICK");
        public final static Property Face = new Property(2, String.class, "face", false, "FACE");
    }

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserBean.class);
    }
}
