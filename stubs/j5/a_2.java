package j5;

/** Stand-in for a Firebase/GMS internal interface under its R8 name (renamed): implemented here with no member this project calls. */
public interface a_2 {
}
