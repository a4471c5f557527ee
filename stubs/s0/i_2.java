package s0;

import com.bumptech.glide.util.GlideSuppliers;

/** Stand-in for Glide's GlideSuppliers.GlideSupplier under its R8 name: the served interface itself. */
public interface i_2<T> extends GlideSuppliers.GlideSupplier<T> {
}
