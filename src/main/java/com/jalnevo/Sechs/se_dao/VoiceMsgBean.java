package com.jalnevo.Sechs.se_dao;

/** A voice message between me (id) and another user (userid): file path and length in seconds; type 2 = sent by me. */
public class VoiceMsgBean {
    private long userid;
    private long id;
    private int type;
    private String path;
    private String msg;
    private int length;

    public VoiceMsgBean() {
    }

    public VoiceMsgBean(long userid, long id, int type, String path, String msg, int length) {
        this.userid = userid;
        this.id = id;
        this.type = type;
        this.path = path;
        this.msg = msg;
        this.length = length;
    }

    public long getUserid() { return userid; }
    public void setUserid(long userid) { this.userid = userid; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getPath() { return path; }
    public String getMsg() { return msg; }
    public int getLength() { return length; }
}
