/*
 * Interface with two load requests; the priority one carries an int limit.
 */
package com.brilavia.emojistickerspack.utils;

public interface LoadRequestListener {
    void onNormalLoadRequested();

    void onPriorityLoadRequested(int limit);
}
