/** Facebook Conceal's public CryptoConfig under its R8 name. */
package com.facebook.crypto

typealias a_2 = CryptoConfig
