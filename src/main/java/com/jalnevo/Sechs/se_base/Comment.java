/*
 * Plain row model for CommentAdapter, holding a nick, a head image URL and a content line.
 * MainActivity builds one per shown user.
 */
package com.jalnevo.Sechs.se_base;

public class Comment {
    private String nick;
    private String headurl;
    private String content;

    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getHeadurl() { return headurl; }
    public void setHeadurl(String headurl) { this.headurl = headurl; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
