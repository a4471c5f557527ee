/** Stand-in for a library interface under an R8 name (attributed to Cronet; notifies registered listeners): only the members this project calls. */
package org.chromium.net;

public interface c {
    void notifyListeners(Object value);
}
