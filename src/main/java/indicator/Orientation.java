/*
 * The axis of an indicator; IndicatorStyle starts at HORIZONTAL unless changed.
 */
package indicator;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
