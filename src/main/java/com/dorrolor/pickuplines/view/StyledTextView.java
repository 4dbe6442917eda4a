/*
 * Each constructor calls applyTypeface, so instances inflated from XML or built in code all draw
 * their text in the bundled RobotoMedium font.
 */
package com.dorrolor.pickuplines.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class StyledTextView extends TextView {
    public StyledTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyTypeface(context);
    }

    public StyledTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        applyTypeface(context);
    }

    public StyledTextView(Context context) {
        super(context);
        applyTypeface(context);
    }

    public final void applyTypeface(Context context) {
        // Loads a new Typeface from the assets on every call, so once for each view created.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/RobotoMedium.ttf"));
    }
}
