/** Stand-in for a Bytedance (Pangle) network component class under the name the code uses (not served by any registry): only the members this project calls. */
package com.bytedance.sdk.component.rHy.aT;

/** A download request. */
public class rHy_2 {
}
