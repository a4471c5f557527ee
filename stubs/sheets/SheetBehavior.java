/** Stand-in for BottomSheetBehavior with its private callback list (as b0) exposed. */
package sheets;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

public class SheetBehavior extends BottomSheetBehavior<FrameLayout> {
    public final ArrayList<BottomSheetBehavior.BottomSheetCallback> b0 = new ArrayList<>();
}
