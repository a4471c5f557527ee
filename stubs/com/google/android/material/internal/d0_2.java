/** Stand-in for Material's ViewUtils.RelativePadding under the name the code uses: start (a), top (b), end (c), bottom (d). */
package com.google.android.material.internal;

public class d0_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}
