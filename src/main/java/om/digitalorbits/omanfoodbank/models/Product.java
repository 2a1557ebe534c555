/*
 * Models one product in two roles, chosen by which constructor is used. The ten-argument form
 * fills amount and orderedQuantity, which suits a product listed inside an order. The
 * twelve-argument form fills photos, image URLs, a maximum quantity and a cart count, which suits
 * a catalog entry. Fields the chosen constructor does not set stay null, or keep their defaults of
 * 1 for maxQuantity and 0 for cartCount, and prices, amounts and dates are never converted from
 * strings.
 */
package om.digitalorbits.omanfoodbank.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Product implements Serializable {

    private String sid;
    private String nameAr;
    private String nameEn;
    private String price;
    /**
     * Filled only by the first constructor, so it is null for products built with the
     * photo-bearing constructor.
     */
    private String orderedQuantity;
    private String descriptionAr;
    private String descriptionEn;
    private String created_at;
    private String updated_at;
    private String amount;
    /**
     * The default of 1 survives only when the first constructor is used. The second constructor
     * overwrites it with its argument, and neither that constructor nor the setter checks for zero
     * or negative values.
     */
    private int maxQuantity = 1;
    /**
     * Starts at 0 unless the second constructor or setCartCount gives another value; nothing here
     * keeps it within maxQuantity.
     */
    private int cartCount;

    private ArrayList<ProductPhoto> productPhotos;
    /**
     * Separate from productPhotos: the second constructor takes both lists, and neither is derived
     * from the other here.
     */
    private ArrayList<String> imgsUrls;


    public Product(String sid, String nameAr, String nameEn, String price, String descriptionAr, String descriptionEn, String created_at, String updated_at, String amount, String orderedQuantity) {
        this.sid = sid;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.price = price;
        this.descriptionAr = descriptionAr;
        this.descriptionEn = descriptionEn;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.amount = amount;
        this.orderedQuantity = orderedQuantity;
    }

    /**
     * productPhotos comes before maxQuantity and cartCount in the arguments, and imgsUrls comes
     * last; amount and orderedQuantity are left null.
     */
    public Product(String sid, String nameAr, String nameEn, String price, String descriptionAr, String descriptionEn, String created_at, String updated_at, ArrayList<ProductPhoto> productPhotos, int maxQuantity, int cartCount, ArrayList<String> imgsUrls) {
        this.sid = sid;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.price = price;
        this.descriptionAr = descriptionAr;
        this.descriptionEn = descriptionEn;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.productPhotos = productPhotos;
        this.maxQuantity = maxQuantity;
        this.cartCount = cartCount;
        this.imgsUrls = imgsUrls;
    }

    public String getAmount() {
        return amount;
    }

    public int getCartCount() {
        return cartCount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this product's state.
     */
    public ArrayList<String> getImgsUrls() {
        return imgsUrls;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getOrderedQuantity() {
        return orderedQuantity;
    }

    public String getPrice() {
        return price;
    }

    public ArrayList<ProductPhoto> getProductPhotos() {
        return productPhotos;
    }

    public String getSid() {
        return sid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public void setImgsUrls(ArrayList<String> imgsUrls) {
        this.imgsUrls = imgsUrls;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setOrderedQuantity(String orderedQuantity) {
        this.orderedQuantity = orderedQuantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductPhotos(ArrayList<ProductPhoto> productPhotos) {
        this.productPhotos = productPhotos;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
