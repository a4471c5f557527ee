package com.ironsource.adapters.inmobi;

/** Stand-in for an IronSource adapter listener (not served by any registry): the code calls none of its members. */
public interface InMobiInitListener {
}
