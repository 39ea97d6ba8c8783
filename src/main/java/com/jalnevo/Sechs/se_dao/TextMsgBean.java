/*
 * Plain entity read and written by TextMsgBeanDao; its five fields follow the DAO's column
 * ordinals 0 to 4.
 */
package com.jalnevo.Sechs.se_dao;

/** A text message between me (id) and another user (userid); type 2 = sent by me. */
public class TextMsgBean {
    private long userid;
    private long id;
    private int type;
    private String msg;
    private String image;

    public TextMsgBean() {
    }

    /**
     * Arguments run in column order, so new TextMsgBean(7, 3, 2, "hi", null) is a text between me
     * (3) and user 7, sent by me, with no image.
     */
    public TextMsgBean(long userid, long id, int type, String msg, String image) {
        this.userid = userid;
        this.id = id;
        this.type = type;
        this.msg = msg;
        this.image = image;
    }

    public long getUserid() { return userid; }
    public void setUserid(long userid) { this.userid = userid; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getMsg() { return msg; }
}
