/*
 * Maps VoiceMsgBean to table VOICE_MSG_BAEN; the TABLENAME string is the stored table's name, so
 * editing it would address a different table.
 */
package com.jalnevo.Sechs.se_dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Void key: none of the six columns is flagged as primary key.
 */
public class VoiceMsgBeanDao extends BeanDao<VoiceMsgBean, Void> {

    public static final String TABLENAME = "VOICE_MSG_BAEN";

    public static class Properties {
        /**
         * Ordinals 0 to 5 match the argument order of VoiceMsgBean's six-argument constructor.
         */
        public final static Property Userid = new Property(0, long.class, "userid", false, "USERID");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property Msg = new Property(4, String.class, "msg", false, "MSG");
        public final static Property Length = new Property(5, int.class, "length", false, "LENGTH");
    }

    public VoiceMsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, VoiceMsgBean.class);
    }
}
