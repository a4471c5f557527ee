package com.brilavia.emojistickerspack.utils;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {

    /**
     * Static, so it is shared by all subclasses and never written with a serialized object.
     */
    public static Boolean flag = false;
}
