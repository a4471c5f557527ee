/** Stand-in for Facebook Conceal's SharedPrefsBackedKeyChain privates under the names the code uses: set flag (a), config (b), preferences (c), random (d), key (e_3). */
package b2;

public class d {
    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public Object e_3;
}
