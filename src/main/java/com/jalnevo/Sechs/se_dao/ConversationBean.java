/*
 * Row entity for the CONVERSATION_BEAN table, mapped field by field through BeanDao, which needs
 * the public no-argument constructor. ConversationTextBean inherits every field, so these
 * declarations back both conversation tables.
 */
package com.jalnevo.Sechs.se_dao;

/** A voice conversation (call record) of mine (id) with another user (userid). */
public class ConversationBean {
    /**
     * Row key, null until inserted and then set by BeanDao from the SQLite row id; it has no
     * setter.
     */
    private Long key;
    private long id;
    private long userid;
    private String nick;
    private String headurl;
    private String lastmsg;
    private String date;

    public ConversationBean() {
    }

    /** A copy of a text conversation, to list it with the voice ones. */
    public ConversationBean(ConversationTextBean bean) {
        // The key is copied too, so the copy carries the text table's row id.
        this.key = bean.getKey();
        this.id = bean.getId();
        this.userid = bean.getUserid();
        this.nick = bean.getNick();
        this.headurl = bean.getHeadurl();
        this.lastmsg = bean.getLastmsg();
        this.date = bean.getDate();
    }

    public Long getKey() { return key; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getUserid() { return userid; }
    public void setUserid(long userid) { this.userid = userid; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getHeadurl() { return headurl; }
    public void setHeadurl(String headurl) { this.headurl = headurl; }
    public String getLastmsg() { return lastmsg; }
    public void setLastmsg(String lastmsg) { this.lastmsg = lastmsg; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
}
