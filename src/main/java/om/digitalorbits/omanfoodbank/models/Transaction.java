package om.digitalorbits.omanfoodbank.models;

import java.io.Serializable;

/** One wallet movement: type "C" for a credit, "D" for an order paid from the wallet. */
public class Transaction implements Serializable {

    private String amount;
    private String created_at;
    private String type;

    public Transaction(String amount, String created_at, String type) {
        this.amount = amount;
        this.created_at = created_at;
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getType() {
        return type;
    }
}
