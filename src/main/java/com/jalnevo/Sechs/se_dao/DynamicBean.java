/*
 * The row type of DynamicBeanDao: key maps to the primary-key column _id, while id, date and
 * dynamic are plain columns.
 */
package com.jalnevo.Sechs.se_dao;

public class DynamicBean {
    private Long key;
    private long id;
    private String date;
    private String dynamic;

    public DynamicBean() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getDynamic() { return dynamic; }
    public void setDynamic(String dynamic) { this.dynamic = dynamic; }
}
