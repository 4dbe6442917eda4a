// Stand-in for the material drawer's text holder: a string resource or a plain string.
package com.mikepenz.materialdrawer.holder;

import android.content.Context;

public class StringHolder {
    private final int res;
    private final String text;

    public StringHolder(int res) {
        this.res = res;
        this.text = null;
    }

    public StringHolder(String text) {
        this.res = 0;
        this.text = text;
    }

    /** The text, read from the resources when it is a resource. */
    public String getText(Context context) {
        return text != null ? text : context.getString(res);
    }
}
