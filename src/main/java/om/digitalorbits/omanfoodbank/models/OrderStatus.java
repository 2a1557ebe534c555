/*
 * Describes one state an order can be in: an id, an Arabic and an English name, a color, and
 * creation and update timestamps, all kept as strings. The constructor fills every field, and each
 * getter and setter reads or replaces one field without any checks.
 */
package om.digitalorbits.omanfoodbank.models;

import java.io.Serializable;

public class OrderStatus implements Serializable {

    private String sid;
    private String nameAr;
    private String nameEn;
    /**
     * Kept as text, and nothing here parses or validates it, so its format is whatever the caller
     * supplies.
     */
    private String color;
    private String created_at;
    private String updated_at;

    public OrderStatus(String sid, String nameAr, String nameEn, String color, String created_at, String updated_at) {
        this.sid = sid;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.color = color;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public String getColor() {
        return color;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getSid() {
        return sid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
