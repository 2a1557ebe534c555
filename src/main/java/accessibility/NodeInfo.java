package accessibility;

/** One node of a virtual accessibility tree. */
public class NodeInfo {
}
