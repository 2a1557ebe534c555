package om.digitalorbits.omanfoodbank.models;

import java.io.Serializable;

/**
 * The signed-in user as the OTP check returns it, stored as JSON under "user". token already
 * carries the "Bearer " prefix that the Authorization header sends.
 */
public class User implements Serializable {

    private String sid;
    private String name;
    private String civilID;
    private String mobile;
    private String email;
    private String deviceID;
    private String deviceToken;
    private String created_at;
    private String updated_at;
    private String token;

    public User(String sid, String name, String civilID, String mobile, String email, String deviceID, String deviceToken, String created_at, String updated_at, String token) {
        this.sid = sid;
        this.name = name;
        this.civilID = civilID;
        this.mobile = mobile;
        this.email = email;
        this.deviceID = deviceID;
        this.deviceToken = deviceToken;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.token = token;
    }

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
