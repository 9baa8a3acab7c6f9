package admob.libs.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/** Replacement for the maker's admob.libs UtilDialog (served by no registry): a dialog with no title on a transparent window. */
public class UtilDialog {
    public static void setBackGroundTras(Dialog pDialog) {
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
