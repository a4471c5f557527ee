package com.my.target;

/** Stand-in for a myTarget SDK interface (not served by any registry): implemented here with no member this project calls. */
public interface o0_2 {
}
