/*
 * Uses the same column layout as ConversationBeanDao, but in its own CONVERSATION_TEXT_BEAN table,
 * and reads rows back as ConversationTextBean.
 */
package com.jalnevo.Sechs.se_dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class ConversationTextBeanDao extends BeanDao<ConversationTextBean, Long> {

    public static final String TABLENAME = "CONVERSATION_TEXT_BEAN";

    /**
     * These field names resolve against ConversationBean, the superclass that declares them,
     * because BeanDao looks fields up on the topmost class below Object.
     */
    public static class Properties {
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property Userid = new Property(2, long.class, "userid", false, "USERID");
        public final static Property Nick = new Property(3, String.class, "nick", false, "NICK");
        public final static Property Headurl = new Property(4, String.class, "headurl", false, "HEADURL");
        public final static Property Lastmsg = new Property(5, String.class, "lastmsg", false, "LASTMSG");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
    }

    public ConversationTextBeanDao(DaoConfig config, DaoSession daoSession) {
        // readEntity instantiates ConversationTextBean through its implicit no-argument
        // constructor.
        super(config, daoSession, ConversationTextBean.class);
    }
}
