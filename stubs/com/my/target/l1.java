package com.my.target;

/** Stand-in for a myTarget SDK interface (not served by any registry): only the members this project implements. */
public interface l1 {
    void a(Object value);
}
