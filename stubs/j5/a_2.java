package j5;

/** Stand-in for a Firebase/GMS internal interface under the name the code uses (renamed): implemented here with no member this project calls. */
public interface a_2 {
}
