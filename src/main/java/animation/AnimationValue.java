package animation;

/** One frame of an indicator animation; each values.* kind carries its own coordinates. */
public interface AnimationValue {
}
