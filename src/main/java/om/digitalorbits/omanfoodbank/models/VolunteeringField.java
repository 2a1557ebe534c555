package om.digitalorbits.omanfoodbank.models;

import java.io.Serializable;

/** A field a volunteer can sign up for, named in both languages. */
public class VolunteeringField implements Serializable {

    private String sid;
    private String nameAr;
    private String nameEn;

    public VolunteeringField(String sid, String nameAr, String nameEn) {
        this.sid = sid;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
    }

    public String getSid() {
        return sid;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }
}
