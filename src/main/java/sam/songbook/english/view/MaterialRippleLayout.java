/*
 * A plain FrameLayout with only the two-argument constructor, so it is built from layout XML and
 * adds no behaviour.
 */
package sam.songbook.english.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame around a button's content.
 */
public class MaterialRippleLayout extends FrameLayout {
    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
