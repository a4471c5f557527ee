package com.mbridge.msdk.config.component.info.provider.listener;

import java.util.Map;

/** Stand-in for a Mintegral SDK listener interface (not served by any registry): only the members this project implements. */
public interface a_2 {
    void a(Map map);
}
