/*
 * Holds one label's text and its selected flag; LabelAdapter flips the flag in place on a tap.
 */
package com.jalnevo.Sechs.se_base;

public class Label {
    private String label;
    private boolean select;

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
