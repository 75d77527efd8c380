/*
 * Shows the strings of the drawer_items array resource as simple rows, recoloured to fit the
 * theme.
 */
package app.songbook.core.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util.ThemeColors;
import sam.songbook.english.MainActivity;
import sam.songbook.english.R;

/**
 * The drawer's six items; an item's id is its position.
 */
public class DrawerAdapter extends ArrayAdapter<String> {
    public DrawerAdapter(MainActivity activity) {
        super(activity, android.R.layout.simple_list_item_1, activity.getResources().getStringArray(R.array.drawer_items));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // getSecondaryTextColor gives a colour resource id, which getColor resolves. The colour is
        // set on every call because rows come back recycled from super.getView.
        row.setTextColor(getContext().getResources().getColor(ThemeColors.getSecondaryTextColor()));
        return row;
    }
}
