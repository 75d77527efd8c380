// Stand-in for listviewanimations' DynamicListView: a ListView.
package com.nhaarman.listviewanimations.itemmanipulation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A plain ListView, without the library's drag-and-drop.
 */
public class DynamicListView extends ListView {
    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
