package com.jalnevo.Sechs.se_base;

import java.io.Serializable;

/** A filter: users of this city whose age lies from min to max. */
public class Screen implements Serializable {
    private String province;
    private String city;
    private int min;
    private int max;

    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }
    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
}
