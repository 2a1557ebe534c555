/*
 * Orders transactions by the date in their created_at text, parsed as yyyy-MM-dd, with the
 * earliest first.
 */
package app.order;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import om.digitalorbits.omanfoodbank.models.Transaction;

public final class TransactionDateComparator
  implements Comparator {
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

  @Override
  public final int compare(Object object1, Object object2) {
    Transaction transaction1 = (Transaction) object1;
    Transaction transaction2 = (Transaction) object2;
    try {
      // parse stops after the date part, so a time after it does not affect the order. Text that
      // does not start with such a date throws IllegalArgumentException wrapping the
      // ParseException.
      return dateFormat.parse(transaction1.getCreated_at()).compareTo(dateFormat.parse(transaction2.getCreated_at()));
    } catch (ParseException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
