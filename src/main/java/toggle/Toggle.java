/*
 * Declares one boolean query, isOn, for implementers to answer.
 */
package toggle;

public interface Toggle {
    boolean isOn();
}
