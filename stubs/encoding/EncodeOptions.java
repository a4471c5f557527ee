/** Stand-in for Glide's Options as an Encoder receives them (renamed; the served class is final): only the members this project calls. */
package encoding;

public class EncodeOptions {
}
