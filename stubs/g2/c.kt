/** Facebook Conceal's public NativeCryptoLibrary under its R8 name. */
package g2

typealias c = com.facebook.crypto.util.NativeCryptoLibrary
