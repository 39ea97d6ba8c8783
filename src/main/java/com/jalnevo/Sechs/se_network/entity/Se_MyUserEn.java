/*
 * A user profile parsed by Gson; fields are filled by name from the JSON keys, as there are no
 * setters or renaming annotations.
 */
package com.jalnevo.Sechs.se_network.entity;

public class Se_MyUserEn {
    private long userId;
    private String nick;
    private String face;
    private String sign;
    private int age;
    private String city;

    public long getUserId() { return userId; }
    public String getNick() { return nick; }
    public String getFace() { return face; }
    public String getSign() { return sign; }
    public int getAge() { return age; }
    public String getCity() { return city; }
}
