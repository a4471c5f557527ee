/** Stand-in for BottomSheetDialog's private state as its insets listener reads it: only the members this project calls. */
package sheets;

import android.view.Window;
import android.widget.FrameLayout;

public class SheetDialog {
    public EdgeToEdgeCallback edgeToEdgeCallback;
    public SheetBehavior behavior;
    public FrameLayout bottomSheet;
    public Window window;
}
