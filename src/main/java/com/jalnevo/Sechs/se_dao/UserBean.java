/*
 * A user's row for UserBeanDao: userId is the primary key in column USER_ID, and nick and face are
 * plain text columns.
 */
package com.jalnevo.Sechs.se_dao;

public class UserBean {
    private long userId;
    private String nick;
    private String face;

    public UserBean() {
    }

    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getFace() { return face; }
    public void setFace(String face) { this.face = face; }
}
