package a5;

/** Stand-in for Firebase's ComponentFactory under its R8 name (create is {@code b}). */
public interface f_2 {
    Object b(y_2 container);
}
