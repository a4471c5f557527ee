package a5;

/** Stand-in for Firebase's ComponentFactory under the name the code uses (create is {@code b}). */
public interface f_2 {
    Object b(y_2 container);
}
