/*
 * Holds one feed entry: the author's nick, head image URL, text and two counters. It is
 * Serializable so DynamicAdapter can pass it whole to the comment screen as the "tuodan" extra.
 */
package com.jalnevo.Sechs.se_base;

import java.io.Serializable;

/** One dynamic of the feed: dz = likes, pl = number of comments. */
public class TuodanDynamic implements Serializable {
    private String nick;
    private String headurl;
    private String content;
    private int dz;
    private int pl;

    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getHeadurl() { return headurl; }
    public void setHeadurl(String headurl) { this.headurl = headurl; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getDz() { return dz; }
    public void setDz(int dz) { this.dz = dz; }
    public int getPl() { return pl; }
    public void setPl(int pl) { this.pl = pl; }
}
