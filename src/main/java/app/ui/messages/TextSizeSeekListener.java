/*
 * Seek bar listener that turns progress into a text size in sp by adding 18, then uses that size
 * for both a label and the MessageFragment's content view.
 */
package app.ui.messages;

import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrolor.pickuplines.fragments.MessageFragment;

/**
 * Updates the label, stores the chosen size under "textSize" and applies it to the shown line.
 */
public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextView label;
    public final MessageFragment fragment;

    public TextSizeSeekListener(final
        MessageFragment fragment, final TextView label) {
        this.label = label;
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Example: progress 0 gives 18 sp and progress 12 gives 30 sp, so the smallest size is 18.
        this.label.setText("Text Size is: " + (progress + 18));
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_SP,
            progress + 18);
        // The size is saved on every progress change, including changes not made by the user,
        // because fromUser is not checked.
        fragment.preferences.edit().putInt("textSize", progress + 18).apply();
        fragment.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress + 18);
    }

    /**
     * The start and stop of a drag need no handling, since each step is applied as it happens.
     */
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
