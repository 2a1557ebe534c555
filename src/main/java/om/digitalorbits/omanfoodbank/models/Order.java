/*
 * Represents one placed order as strings for its id, total and timestamps, together with the list
 * of products in it and a list of statuses. Product, OrderStatus and ArrayList are all
 * Serializable, so an Order can be serialized as a whole, nested lists included. Nothing here
 * parses values, so the total and the dates stay in whatever text form the caller supplies.
 */
package om.digitalorbits.omanfoodbank.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable {

    private String sid;
    private String total;
    private String created_at;
    private String updated_at;
    private ArrayList<Product> products;
    private ArrayList<OrderStatus> orderStatuses;

    /**
     * Both lists are stored as given, not copied, so later changes the caller makes to them show
     * up through the getters.
     */
    public Order(String sid, String total, String created_at, String updated_at, ArrayList<Product> products, ArrayList<OrderStatus> orderStatuses) {
        this.sid = sid;
        this.total = total;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.products = products;
        this.orderStatuses = orderStatuses;
    }


    public String getCreated_at() {
        return created_at;
    }

    public ArrayList<OrderStatus> getOrderStatuses() {
        return orderStatuses;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public String getSid() {
        return sid;
    }

    public String getTotal() {
        return total;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setOrderStatuses(ArrayList<OrderStatus> orderStatuses) {
        this.orderStatuses = orderStatuses;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
