/*
 * Builds, for one open database, the six DAOs of the app's tables and hands them out through
 * getters. Each DAO gets its own copy of the DaoConfig from the map, with an identity scope of the
 * given type, and a reference back to this session. The getters return those same instances for
 * the whole life of the session.
 */
package com.jalnevo.Sechs.se_dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final UserBeanDao userBeanDao;
    private final TextMsgBeanDao textMsgBeanDao;
    private final VoiceMsgBeanDao voiceMsgBeanDao;
    private final ConversationBeanDao conversationBeanDao;
    private final ConversationTextBeanDao conversationTextBeanDao;
    private final DynamicBeanDao dynamicBeanDao;

    /**
     * The map must hold a config for each of the six DAO classes; a missing one fails in config
     * with a NullPointerException, and this session is never built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        userBeanDao = new UserBeanDao(config(daoConfigMap, UserBeanDao.class, type), this);
        textMsgBeanDao = new TextMsgBeanDao(config(daoConfigMap, TextMsgBeanDao.class, type), this);
        voiceMsgBeanDao = new VoiceMsgBeanDao(config(daoConfigMap, VoiceMsgBeanDao.class, type), this);
        conversationBeanDao = new ConversationBeanDao(config(daoConfigMap, ConversationBeanDao.class, type), this);
        conversationTextBeanDao = new ConversationTextBeanDao(config(daoConfigMap, ConversationTextBeanDao.class, type), this);
        dynamicBeanDao = new DynamicBeanDao(config(daoConfigMap, DynamicBeanDao.class, type), this);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, Class<?> daoClass, IdentityScopeType type) {
        // Cloning leaves the map's entry as it was, and initIdentityScope then sets up the scope
        // on the copy only.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public TextMsgBeanDao getTextMsgBeanDao() {
        return textMsgBeanDao;
    }

    public VoiceMsgBeanDao getVoiceMsgBeanDao() {
        return voiceMsgBeanDao;
    }

    public ConversationBeanDao getConversationBeanDao() {
        return conversationBeanDao;
    }

    public ConversationTextBeanDao getConversationTextBeanDao() {
        return conversationTextBeanDao;
    }

    public DynamicBeanDao getDynamicBeanDao() {
        return dynamicBeanDao;
    }
}
