// Stand-in for the support dialog fragment: mStyle, mTheme, mCancelable and mShowsDialog as set
// before it is added; the fragment's view is shown in a platform Dialog while the fragment is
// started, and dismissInternal dismisses it.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public int mStyle;
    public int mTheme;
    public boolean mCancelable = true;
    public boolean mShowsDialog = true;
    public Dialog mDialog;
    public boolean mDismissed;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mShowsDialog || getView() == null) return;
        // mStyle is not applied here; the support DialogFragment uses it when it sets up the
        // dialog, for example to drop the title.
        mDialog = new Dialog(getActivity(), mTheme);
        mDialog.setContentView(getView());
        mDialog.setCancelable(mCancelable);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) mDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null) mDialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            mDismissed = true;
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (mDismissed) return;
        mDismissed = true;
        if (mDialog != null && !fromOnDismiss) mDialog.dismiss();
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
        dismissInternal(true, true);
    }
}
