package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welvarex.R;

/**
 * Stand-in for the chip-navigation-bar library's ChipNavigationBar (not served here), under the
 * member names its callers use. A row of the items of the menu given as app:cnb_menuResource: each
 * shows its icon, and the selected one its title too. e(id, true) selects an item, as a tap does;
 * each change of selection is told to the b_2 listener.
 */
public class ChipNavigationBar extends LinearLayout {
    private b_2 listener;
    private int selectedId = NO_ID;

    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChipNavigationBar);
        int menuResource = a.getResourceId(R.styleable.ChipNavigationBar_cnb_menuResource, 0);
        a.recycle();
        if (menuResource != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuResource, menu);
            for (int i = 0; i < menu.size(); i++) {
                addItem(menu.getItem(i));
            }
        }
    }

    private void addItem(MenuItem item) {
        TextView chip = new TextView(getContext());
        chip.setTag(item);
        chip.setGravity(Gravity.CENTER);
        chip.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
        chip.setOnClickListener(v -> e(item.getItemId(), true));
        addView(chip, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        show(chip);
    }

    public void setOnItemSelectedListener(b_2 listener) {
        this.listener = listener;
    }

    /** Selects or deselects the item with this id; ids not in the menu are ignored. */
    public void e(int id, boolean isSelected) {
        if (findItem(id) == null) return;
        int selection = isSelected ? id : (id == selectedId ? NO_ID : selectedId);
        if (selection == selectedId) return;
        selectedId = selection;
        for (int i = 0; i < getChildCount(); i++) {
            show((TextView) getChildAt(i));
        }
        if (isSelected && listener != null) listener.a(id);
    }

    private TextView findItem(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView chip = (TextView) getChildAt(i);
            if (((MenuItem) chip.getTag()).getItemId() == id) return chip;
        }
        return null;
    }

    private void show(TextView chip) {
        MenuItem item = (MenuItem) chip.getTag();
        boolean selected = item.getItemId() == selectedId;
        chip.setSelected(selected);
        chip.setText(selected ? item.getTitle() : null);
        chip.setAlpha(selected ? 1f : 0.6f);
    }

    public interface b_2 {
        void a(int itemId);
    }
}
