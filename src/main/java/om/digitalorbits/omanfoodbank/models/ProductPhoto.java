/*
 * Links one photo to a product by keeping the photo's id, the product reference as a string, a
 * file name and a full path, with a plain getter and setter for each.
 */
package om.digitalorbits.omanfoodbank.models;

import java.io.Serializable;

public class ProductPhoto implements Serializable {

    private String sid;
    private String product;
    private String file;
    /**
     * This field and file both describe the image, but nothing here builds one from the other, so
     * a caller must supply both.
     */
    private String full_path;

    public ProductPhoto(String sid, String product, String file, String full_path) {
        this.sid = sid;
        this.product = product;
        this.file = file;
        this.full_path = full_path;
    }

    public String getFile() {
        return file;
    }

    public String getFull_path() {
        return full_path;
    }

    public String getProduct() {
        return product;
    }

    public String getSid() {
        return sid;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFull_path(String full_path) {
        this.full_path = full_path;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
