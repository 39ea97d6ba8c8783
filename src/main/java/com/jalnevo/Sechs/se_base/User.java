/*
 * Plain holder for the device user's profile: a numeric id, nick, head URL, sign text and a set of
 * label strings. MainActivity stores a fresh instance on sign-out, with every field left at its
 * default.
 */
package com.jalnevo.Sechs.se_base;

import java.util.Set;

/** The user of this device; id 0 means nobody has registered yet. */
public class User {
    private long id;
    private String nick;
    private String headurl;
    private String sign;
    private Set<String> labelSet;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getHeadurl() { return headurl; }
    public void setHeadurl(String headurl) { this.headurl = headurl; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public Set<String> getLabelSet() { return labelSet; }
    public void setLabelSet(Set<String> labelSet) { this.labelSet = labelSet; }
}
