/*
 * Lets an owner tell an object that it is being closed.
 */
package lifecycle;

public interface Disposable {
    void onClose();
}
