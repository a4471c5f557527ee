package f4;

/** Stand-in for Material's CornerSize (com.google.android.material.shape) under the name the code uses: only what the code uses. */
public interface d {
}
