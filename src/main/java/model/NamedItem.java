/*
 * A mutable holder of one name string, null until it is assigned.
 */
package model;

public class NamedItem {
    public String name;
}
