// Stand-in for the app-compat alert dialog and its Builder: a platform AlertDialog built from the
// builder's params mParams.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Extends the platform AlertDialog; app-compat's AlertDialog extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertParams mParams;

        public Builder(Context context) {
            mParams = new AlertParams(context);
        }

        /**
         * Title and message are set even when null; app-compat applies each only when it is
         * non-null.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mParams.mContext);
            if (mParams.mIconId != 0) dialog.setIcon(mParams.mIconId);
            dialog.setTitle(mParams.mTitle);
            dialog.setMessage(mParams.mMessage);
            if (mParams.mPositiveButtonText != null) {
                dialog.setButton(BUTTON_POSITIVE, mParams.mPositiveButtonText, mParams.mPositiveButtonListener);
            }
            if (mParams.mNegativeButtonText != null) {
                dialog.setButton(BUTTON_NEGATIVE, mParams.mNegativeButtonText, mParams.mNegativeButtonListener);
            }
            if (mParams.mNeutralButtonText != null) {
                dialog.setButton(BUTTON_NEUTRAL, mParams.mNeutralButtonText, mParams.mNeutralButtonListener);
            }
            if (mParams.mView != null) dialog.setView(mParams.mView);
            return dialog;
        }
    }

    /** The builder's params: an icon, a title, a message, the three buttons and a custom view. */
    public static class AlertParams {
        public final Context mContext;
        public int mIconId;
        public CharSequence mTitle, mMessage, mPositiveButtonText, mNegativeButtonText, mNeutralButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener, mNegativeButtonListener, mNeutralButtonListener;
        public View mView;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
