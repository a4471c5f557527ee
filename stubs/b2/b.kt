/** Facebook Conceal's public FixedSecureRandom under its R8 name. */
package b2

typealias b = com.facebook.android.crypto.keychain.FixedSecureRandom
