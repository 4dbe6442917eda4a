/*
 * Holds one menu entry's state in public fields and exposes it through the MenuItem interface;
 * each setter stores its value and returns this for chaining. Checkable and checked state share
 * the flags bit mask. The action-view, action-provider and show-as-action calls accept their input
 * and keep nothing. invoke() is the click path: the item's own listener first, then its intent,
 * started through the stored context.
 */
package app.menu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A plain menu item kept by MenuBuilder. It has no action view and no submenu.
 */
public class MenuItemImpl implements MenuItem {

    /**
     * Used to resolve title and icon resource ids and to start the intent.
     */
    public final Context context;
    public final int groupId;
    public final int id;
    /** The order it was added with. */
    public final int order;
    /** The ranked order MenuBuilder sorts by. */
    public int ordering;
    /** Bit 1 checkable, bit 2 checked, bit 4 exclusive. */
    public int flags;
    public CharSequence title;
    public CharSequence titleCondensed;
    /**
     * Null means no icon; BottomSheet then hides the row's icon view.
     */
    public Drawable iconDrawable;
    public Intent intent;
    /**
     * Both alphabetic setters store this lower-cased, so 'A' and 'a' give the same shortcut.
     */
    public char shortcutAlphabeticChar;
    public char shortcutNumericChar;
    /**
     * Items start visible and enabled; BottomSheet lists only the visible ones.
     */
    public boolean visible = true;
    public boolean enabled = true;
    public MenuItem.OnMenuItemClickListener clickListener;

    /** categoryOrder is not used; MenuBuilder passes 0 and ranks the order itself. */
    public MenuItemImpl(Context context, int groupId, int id, int categoryOrder, int order, CharSequence title) {
        this.context = context;
        this.groupId = groupId;
        this.id = id;
        this.order = order;
        // ordering starts equal to order and stays so until MenuBuilder re-ranks it.
        this.ordering = order;
        this.title = title;
    }

    /**
     * The click listener goes first; when there is none, or it does not take the click, the
     * intent is started. Returns whether either of them handled it.
     */
    public boolean invoke() {
        // A listener that returns false falls through to the intent, so both can act on one click.
        if (clickListener != null && clickListener.onMenuItemClick(this)) {
            return true;
        }
        if (intent != null) {
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public int getItemId() {
        return id;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        // The string is resolved now and stored as text; the resource id itself is not kept.
        return setTitle(context.getResources().getString(title));
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        this.titleCondensed = title;
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title was set.
        return titleCondensed != null ? titleCondensed : title;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        this.iconDrawable = icon;
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        // Resource id 0 clears the icon instead of looking up a drawable.
        return setIcon(iconRes != 0 ? context.getDrawable(iconRes) : null);
    }

    @Override
    public Drawable getIcon() {
        return iconDrawable;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        this.shortcutNumericChar = numericChar;
        // The numeric char is stored as given; only the alphabetic one is lower-cased, so 'Q'
        // becomes 'q'.
        this.shortcutAlphabeticChar = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        this.shortcutNumericChar = numericChar;
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return shortcutNumericChar;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        this.shortcutAlphabeticChar = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return shortcutAlphabeticChar;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        // Clears bit 1, then sets it from the argument, leaving checked (2) and exclusive (4) as
        // they were. For example, flags 6 with true becomes 7.
        flags = (flags & ~1) | (checkable ? 1 : 0);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return (flags & 1) != 0;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        // The same pattern on bit 2: flags 7 with false becomes 5. Checking does not require the
        // checkable bit.
        flags = (flags & ~2) | (checked ? 2 : 0);
        return this;
    }

    @Override
    public boolean isChecked() {
        return (flags & 2) != 0;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener menuItemClickListener) {
        this.clickListener = menuItemClickListener;
        return this;
    }

    @Override
    public boolean hasSubMenu() {
        // Items never carry a submenu, so getSubMenu always returns null.
        return false;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    /**
     * The value is accepted and discarded; nothing in this class reads a show-as-action setting.
     */
    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    /**
     * The view is dropped, so getActionView always stays null.
     */
    @Override
    public MenuItem setActionView(View view) {
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        return this;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return null;
    }

    /**
     * With no action view there is nothing to expand or collapse, so both calls report false.
     */
    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
        return this;
    }

}
