package base;

/** Whatever a worker runs for. */
public class Component {
}
