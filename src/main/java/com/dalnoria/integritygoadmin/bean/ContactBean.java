/*
 * BaseBean with an extra Tip string; the inherited payload is raw-typed.
 */
package com.dalnoria.integritygoadmin.bean;

public class ContactBean extends BaseBean{

    private String Tip;

    public String getTip() {
        return Tip;
    }

    public void setTip(String Tip) {
        this.Tip = Tip;
    }
}
