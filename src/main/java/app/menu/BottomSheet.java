/*
 * Builds a menu sheet wholly in code, with no layout resource. onCreate reads the public builder
 * field, so the caller must set it before show(). It then lays out an optional title above a frame
 * that holds the list and a progress bar. The visible menu items are copied once into a list
 * behind an inline adapter, so items shown or hidden later are not reflected. The listView,
 * mAdapter and loadingView fields inherited from DialogController are filled here, and the window
 * is pinned to the bottom at full width.
 */
package app.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A bottom sheet listing the visible items of its builder's menu under a title. Tapping a row
 * dismisses the sheet and hands the item's id to the builder's click listener.
 */
public class BottomSheet extends DialogController {

    /** Set by the caller before show(). */
    public Builder builder;

    public BottomSheet(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView below, because the platform rejects window
        // features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Context context = getContext();
        // 16dp is converted to pixels and used for the title padding, the row padding and the
        // icon's end margin; the title's bottom padding is half of it.
        final int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        // A null title leaves the sheet with no header row at all.
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setPadding(pad, pad, pad, pad / 2);
            root.addView(title);
        }

        // Only visible items are copied, in the menu's own index order; adapter positions index
        // this list, not the menu.
        final ArrayList<MenuItem> items = new ArrayList<MenuItem>();
        for (int i = 0; i < builder.menu.size(); i++) {
            MenuItem item = builder.menu.getItem(i);
            if (item.isVisible()) {
                items.add(item);
            }
        }
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public MenuItem getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // This returns the menu item's id, so ListView's id argument matches the id that
                // the click handler forwards.
                return items.get(position).getItemId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is, and a new row is built only when convertView
                // is null. The icon is always child 0 and the title child 1, which the lines below
                // rely on.
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(parent.getContext());
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setPadding(pad, pad, pad, pad);
                    ImageView icon = new ImageView(parent.getContext());
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(24), dp(24));
                    iconParams.setMarginEnd(pad);
                    row.addView(icon, iconParams);
                    row.addView(new TextView(parent.getContext()));
                }
                MenuItem item = items.get(position);
                ImageView icon = (ImageView) row.getChildAt(0);
                icon.setImageDrawable(item.getIcon());
                // An item without an icon hides the icon slot with GONE, which also drops its
                // margin, so the title starts at the row padding.
                icon.setVisibility(item.getIcon() != null ? View.VISIBLE : View.GONE);
                ((TextView) row.getChildAt(1)).setText(item.getTitle());
                return row;
            }
        };

        FrameLayout body = new FrameLayout(context);
        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuItem item = (MenuItem) mAdapter.getItem(position);
                // The sheet is dismissed first and the listener is called after. The listener gets
                // this sheet and the item's id in the place of the usual button index.
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onClick(BottomSheet.this, item.getItemId());
                }
            }
        });
        body.addView(listView);
        // The progress bar is added after the list, so it draws on top of it, centred in the same
        // frame.
        loadingView = new ProgressBar(context);
        body.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(body);

        setContentView(root);
        Window window = getWindow();
        // Bottom gravity plus a MATCH_PARENT width makes the dialog a full-width sheet sized to
        // its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Converts dp to whole pixels by the display density, truncating the result. At density 2.0,
     * dp(16) is 32 and dp(24) is 48.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /** What the sheet shows: its menu, its theme (0 the default), its title and its click listener. */
    public static class Builder {

        /**
         * Never null after construction; onCreate reads its items by index.
         */
        public MenuBuilder menu;
        public int theme;
        public CharSequence title;
        /**
         * May be null; a click then only dismisses the sheet.
         */
        public DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.menu = new MenuBuilder(context);
        }

    }

}
