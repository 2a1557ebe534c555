/*
 * Builds a worker object whenever createWorker is called.
 */
package factory;

public interface Factory {
    Object createWorker();
}
