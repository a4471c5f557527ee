package f4;

/** Stand-in for Material's CornerSize (com.google.android.material.shape) under its R8 name: only what the code uses. */
public interface d {
}
