/** Stand-in for a library interface under the name the code uses (Cronet; notifies registered listeners): only the members this project calls. */
package org.chromium.net;

public interface c {
    void notifyListeners(Object value);
}
