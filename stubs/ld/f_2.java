/** Stand-in for RuStore reactive's SingleObserver under the name the code uses (not served by any registry; onSubscribe renamed b). */
package ld;

public interface f_2 {
    void b(jd.h_2 disposable);

    void onSuccess(Object value);

    void onError(Throwable error);
}
