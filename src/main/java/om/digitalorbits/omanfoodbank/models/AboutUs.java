/*
 * Holds the organisation's about text in Arabic and English, a phone number and four social-media
 * fields, all as strings. It is built once through the constructor and can then be changed field
 * by field with setters. Because it implements Serializable and every field is a String, the whole
 * object can be written out or passed between components as it is.
 */
package om.digitalorbits.omanfoodbank.models;

import java.io.Serializable;

public class AboutUs implements Serializable {

    private String aboutAr;
    private String aboutEn;
    private String phone;
    private String twitter;
    private String instagram;
    private String facebook;
    private String whatsapp;

    /**
     * Arguments are positional and all of type String, so swapping two of them still compiles; the
     * order is both texts, then phone, twitter, instagram, facebook and whatsapp.
     */
    public AboutUs(String aboutAr, String aboutEn, String phone, String twitter, String instagram, String facebook, String whatsapp) {
        this.aboutAr = aboutAr;
        this.aboutEn = aboutEn;
        this.phone = phone;
        this.twitter = twitter;
        this.instagram = instagram;
        this.facebook = facebook;
        this.whatsapp = whatsapp;
    }

    public String getAboutAr() {
        return aboutAr;
    }

    public String getAboutEn() {
        return aboutEn;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getPhone() {
        return phone;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setAboutAr(String aboutAr) {
        this.aboutAr = aboutAr;
    }

    public void setAboutEn(String aboutEn) {
        this.aboutEn = aboutEn;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }
}
