package yads;

import android.os.Bundle;

/** Stand-in for a Yandex Mobile Ads internal interface (not served by any registry): only the members this project implements. */
public interface uq {
    vq fromBundle(Bundle bundle);
}
