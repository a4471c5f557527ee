package motion;

/** Stand-in for a Material animation-progress mapping class (library internal, renamed). */
public abstract class Interpolator {

    /** Maps the animation fraction input onto the animated value. */
    public abstract float interpolate(float input);
}
