/*
 * A plain TextView with only the two-argument constructor, so it is built from layout XML and adds
 * no behaviour.
 */
package sam.songbook.english.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for icons.
 */
public class MaterialDesignIconsTextView extends TextView {
    public MaterialDesignIconsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
