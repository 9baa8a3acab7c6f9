package admob.libs.myinterface;

import android.view.View;

/** Replacement for the maker's admob.libs IButtonMoreDialogClick (served by no registry): the more-apps dialog's buttons. */
public interface IButtonMoreDialogClick {
    void onclickYes(View v);

    void onclickNo(View v);

    void onclickRate(View v);
}
