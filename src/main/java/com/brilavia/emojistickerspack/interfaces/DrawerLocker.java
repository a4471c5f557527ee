/*
 * Lets a caller lock or unlock a drawer through one boolean flag.
 */
package com.brilavia.emojistickerspack.interfaces;

public interface DrawerLocker {
    public void setDrawerLocked(boolean shouldLock);
}
