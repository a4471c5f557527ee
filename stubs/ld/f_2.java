/** Stand-in for RuStore reactive's SingleObserver under its R8 name (not served by any registry; onSubscribe renamed b). */
package ld;

public interface f_2 {
    void b(jd.h_2 disposable);

    void onSuccess(Object value);

    void onError(Throwable error);
}
