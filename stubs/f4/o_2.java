package f4;

/** Stand-in for Material's ShapeAppearanceModel.CornerSizeUnaryOperator under the name the code uses (apply is {@code c}). */
public interface o_2 {
    d c(d cornerSize);
}
