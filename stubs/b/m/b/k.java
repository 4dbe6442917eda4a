// Stand-in for the shrunken dialog fragment: k0 style, l0 theme, t0 cancelable, u0 shows a dialog;
// the fragment's view is shown in a platform Dialog while the fragment is started, J0 dismisses it.
package b.m.b;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class k extends l implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public int k0;
    public int l0;
    public boolean t0 = true;
    public boolean u0 = true;
    public Dialog dialog;
    public boolean dismissed;

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        if (!u0 || getView() == null) return;
        dialog = new Dialog(getActivity(), l0);
        dialog.setContentView(getView());
        dialog.setCancelable(t0);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
    }

    @Override
    public void m0() {
        super.m0();
        if (dialog != null) dialog.show();
    }

    @Override
    public void n0() {
        super.n0();
        if (dialog != null) dialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dismissed = true;
            dialog.dismiss();
            dialog = null;
        }
    }

    public void J0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) return;
        dismissed = true;
        if (dialog != null && !fromOnDismiss) dialog.dismiss();
        if (allowStateLoss) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        J0(true, true);
    }
}
