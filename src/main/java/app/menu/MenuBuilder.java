/*
 * Implements Menu with one flat list of MenuItemImpl. Items enter the list only through add, which
 * rewrites the category bits of the order through CATEGORY_ORDER and inserts the item after every
 * item with an equal or lower ordering. Lookups by id, group and shortcut each scan that list from
 * the start. addIntentOptions builds one item per resolved activity on top of add, and every
 * addSubMenu overload returns null.
 */
package app.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder implements Menu {


    /**
     * The index is the category ordinal taken from the upper bits of an order. The value is the
     * rank that replaces it for sorting.
     */
    public static final int[] CATEGORY_ORDER = {1, 4, 5, 3, 2, 0};

    /**
     * Chooses whether findItemByShortcut compares the alphabetic or the numeric shortcut
     * character.
     */
    public boolean qwertyMode;
    /**
     * Kept sorted by ordering in ascending order, because add always inserts through
     * findInsertIndex.
     */
    public ArrayList<MenuItemImpl> items;
    public Context context;

    public MenuBuilder(Context context) {

        this.context = context;
        this.items = new ArrayList<MenuItemImpl>();
    }

    @Override
    public MenuItem add(CharSequence title) {
        // The short forms use group, id and order 0. Order 0 becomes ordering 0x10000 (rank 1), so
        // the item goes after every item already at that ordering.
        return add(0, 0, 0, title);
    }

    @Override
    public MenuItem add(int titleId) {
        return add(0, 0, 0, titleId);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {

        // Create a new item then do standard add item routine
        final MenuItemImpl item = new MenuItemImpl(context, groupId, itemId, 0, order, title);

        final int ordinal = checkOrderCategory(order);
        item.ordering = ordinal;


        final int targetOrder = ordinal;
        // Inserting after the last item whose ordering is not greater keeps the list sorted and
        // keeps equal orderings in the order they were added.
        int i = findInsertIndex(items, targetOrder);
        items.add(i, item);

        return item;

    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleId) {
        // The title is read from resources at once, so an id that is not a string resource throws
        // here.
        return add(groupId, itemId, order, context.getResources().getString(titleId));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int categoryOrder, CharSequence title) {
        // No sub-menu is created or stored by any of these overloads.
        return null;
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int categoryOrder, int title) {
        return null;
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return null;
    }

    @Override
    public SubMenu addSubMenu(int titleId) {
        return null;
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        final PackageManager pm = context.getPackageManager();
        // Activities matching the specifics first, then the generic intent, are queried with query
        // flags fixed at 0, not the flags argument.
        final List<ResolveInfo> lri = pm.queryIntentActivityOptions(caller, specifics, intent, 0);
        final int listSize = (lri != null) ? lri.size() : 0;

        // Without FLAG_APPEND_TO_GROUP, the group's existing items are removed first, so the new
        // items replace them.
        if ((flags & Menu.FLAG_APPEND_TO_GROUP) == 0) {
            removeGroup(groupId);
        }
        for (int i = 0; i < listSize; i++) {
            final ResolveInfo rii = lri.get(i);
            // A specificIndex below 0 means the match came from the generic intent. Otherwise the
            // matching specific intent is copied. Either way the copy is then pinned to the
            // resolved activity.
            final Intent riIntent = new Intent(rii.specificIndex < 0 ? intent : specifics[rii.specificIndex]);
            riIntent.setComponent(new ComponentName(rii.activityInfo.applicationInfo.packageName, rii.activityInfo.name));
            final MenuItem item = add(groupId, itemId, order, rii.loadLabel(pm));
            ((MenuItemImpl) item).iconDrawable = rii.loadIcon(pm);
            ((MenuItemImpl) item).intent = riIntent;
            // Only items matched by a specific intent are written back, at that intent's index.
            if (outSpecificItems != null && rii.specificIndex >= 0) {
                outSpecificItems[rii.specificIndex] = item;
            }
        }

        // Returns the number of resolved activities, which is also the number of items added.
        return listSize;

    }

    @Override
    public void removeItem(int id) {
        final int itemIndex = findItemIndex(id);
        // An unknown id is ignored, and only the first item with that id is removed.
        if (itemIndex < 0) {
            return;

        }
        items.remove(itemIndex);

    }

    @Override
    public void removeGroup(int groupId) {
        int itemCount = items.size();
        int i = 0;
        while (i < itemCount) {
            if (items.get(i).groupId == groupId) {
                items.remove(i);
                itemCount--;
                // i is not advanced after a removal because the next item shifts into slot i. With
                // groups [2, 2, 3] and group 2 removed, index 0 is checked three times, and the
                // item in group 3 remains.
                continue;
            }
            i++;
        }

    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {

        final int N = items.size();
        for (int i = 0; i < N; i++) {
            final MenuItemImpl item = items.get(i);
            if (item.groupId == group) {
                // Bit 1 marks the item checkable, bit 4 exclusive
                item.flags = (item.flags & ~1) | (checkable ? 1 : 0);
                // For example, flags 0b101 with checkable false and exclusive true become 0b100
                // after the first step and stay 0b100 after this one.
                item.flags = (item.flags & ~4) | (exclusive ? 4 : 0);
            }
        }

    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        final int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            final MenuItemImpl item = items.get(i);
            if (item.groupId == group) {
                item.setVisible(visible);
            }
        }

    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        final int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            final MenuItemImpl item = items.get(i);
            if (item.groupId == group) {
                item.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        final int size = size();
        for (int i = 0; i < size; i++) {
            final MenuItem item = getItem(i);
            if (item.isVisible()) {
                return true;
            }
        }
        // An empty menu, or one whose items are all hidden, returns false.
        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        final int index = findItemIndex(id);
        // Returns null when no item has the id.
        if (index < 0) return null;
        return items.get(index);

    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return items.get(index);
    }

    /**
     * Closing does nothing.
     */
    @Override
    public void close() {
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {

        final MenuItemImpl item = findItemByShortcut(keyCode);
        // Returns false when no item has the key's shortcut. Otherwise it returns what the item's
        // invoke reports.
        return (item != null) && item.invoke();

    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return findItemByShortcut(keyCode) != null;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        // Look for an item whose identifier is the id.
        final int index = findItemIndex(id);
        if (index < 0) {
            // An unknown id performs nothing and reports false.
            return false;
        }
        return items.get(index).invoke();
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        this.qwertyMode = isQwerty;
    }

    /**
     * Compares the character that keyCode types (virtual keyboard, no meta keys) with the
     * alphabetic shortcut in qwerty mode, otherwise with the numeric one. The first match in list
     * order wins.
     */
    public final MenuItemImpl findItemByShortcut(int keyCode) {

        final boolean qwerty = qwertyMode;
        // get returns 0 when keyCode types no character in the virtual keyboard map.
        final char key = (char) KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).get(keyCode, 0);
        final List<MenuItemImpl> items = this.items;
        final int N = items.size();

        for (int i = 0; i < N; i++) {
            final MenuItemImpl item = items.get(i);

            final char shortcut;
            if (qwerty) {
                shortcut = item.shortcutAlphabeticChar;
            } else {
                shortcut = item.shortcutNumericChar;
            }
            if (key == shortcut) {
                return item;
            }

        }
        return null;

    }

    /**
     * Returns the index of the first item whose id matches, or -1 if none does.
     */
    public final int findItemIndex(int id) {

        final int N = items.size();
        for (int i = 0; i < N; i++) {
            final MenuItemImpl item = items.get(i);
            if (item.id == id) {
                return i;
            }

        }
        return -1;

    }

    /**
     * Replaces the category bits of order (the upper 16) with their rank from CATEGORY_ORDER and
     * keeps the user bits (the lower 16). Example: 0x00020003 has ordinal 2, which maps to rank 5,
     * giving 0x00050003. Ordinal 6 or above throws, and so does a negative ordinal from an order
     * with its top bit set.
     */
    public static int checkOrderCategory(int order) {
        final int ordinal = (order & Menu.CATEGORY_MASK) >> Menu.CATEGORY_SHIFT;
        if (ordinal < 0 || ordinal >= CATEGORY_ORDER.length) {
            throw new IllegalArgumentException("order does not contain a valid category.");
        }
        return (CATEGORY_ORDER[ordinal] << Menu.CATEGORY_SHIFT) | (order & Menu.USER_MASK);
    }

    /**
     * Scans from the end for the last item whose ordering is at most ordinal and returns the slot
     * after it, or 0 when there is none or the list is empty. Example: orderings [0x10000,
     * 0x50000] with ordinal 0x10000 give 1.
     */
    public static int findInsertIndex(ArrayList<MenuItemImpl> items, int ordinal) {
        for (int i = items.size() - 1; i >= 0; i--) {
            MenuItemImpl item = items.get(i);
            if (item.ordering <= ordinal) {
                return i + 1;
            }
        }
        return 0;
    }

}
