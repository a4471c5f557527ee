/** Stand-in for Material's CancelableFontCallback.ApplyFont (members renamed): only the members this project calls. */
package fonts;

import android.graphics.Typeface;

public interface FontApplier {
    void applyTypeface(Typeface typeface);
}
