package f4;

/** Stand-in for Material's ShapeAppearanceModel.CornerSizeUnaryOperator under its R8 name (apply is {@code c}). */
public interface o_2 {
    d c(d cornerSize);
}
