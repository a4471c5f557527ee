/** Stand-in for Glide's RecyclableBufferedInputStream privates under the names the code uses: buffer (b) and mark position (d). */
package g0;

public class y_2 {
    public byte[] b = new byte[0];
    public int d = -1;
}
