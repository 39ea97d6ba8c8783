/*
 * Maps TextMsgBean to table TEXT_MSG_BEAN, five columns in the order of its constructor's
 * arguments.
 */
package com.jalnevo.Sechs.se_dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Void because no property is flagged as primary key, so lookups go through column
 * conditions such as USERID.
 */
public class TextMsgBeanDao extends BeanDao<TextMsgBean, Void> {

    public static final String TABLENAME = "TEXT_MSG_BEAN";

    public static class Properties {
        public final static Property Userid = new Property(0, long.class, "userid", false, "USERID");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Msg = new Property(3, String.class, "msg", false, "MSG");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
    }

    public TextMsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, TextMsgBean.class);
    }
}
