/*
 * Maps the theme setting to colour resource ids, so callers get an R.color id to resolve rather
 * than a colour value. Each themed getter passes its three per-theme resources to pick. pick reads
 * AppUtils.getAppTheme() on every call and nothing is cached, so a changed setting shows in the
 * next lookup.
 */
package app.util;

import android.graphics.Color;

import sam.songbook.english.R;

/**
 * The colour resources of the app theme chosen in the settings: Default, Light or Dark. Bars carry
 * the primary (white) text, content backgrounds the secondary text.
 */
public class ThemeColors {
    /**
     * Only the exact strings "Light" and "Dark" choose their own resource; "Default" and any other
     * value fall through to the first argument. Example: with theme "Dark",
     * getSelectedTabBackground goes through getLyricsBackground and returns R.color.dark_content.
     */
    private static int pick(int defaultColor, int lightColor, int darkColor) {
        switch (AppUtils.getAppTheme()) {
            case "Light":
                return lightColor;
            case "Dark":
                return darkColor;
            default:
                return defaultColor;
        }
    }

    public static int getPrimaryColor() {
        return pick(R.color.default_bar, R.color.light_bar, R.color.dark_bar);
    }

    public static int getTabBackground() {
        return getPrimaryColor();
    }

    public static int getTitleBarColor() {
        return getPrimaryColor();
    }

    public static int getHeaderBackground() {
        return pick(R.color.default_header, R.color.light_header, R.color.dark_header);
    }

    public static int getIndicatorColor() {
        return pick(R.color.default_indicator, R.color.light_indicator, R.color.dark_indicator);
    }

    /**
     * Primary text stays white in every theme; only the secondary text follows the theme.
     */
    public static int getPrimaryTextColor() {
        return R.color.white;
    }

    public static int getTextColor() {
        return R.color.white;
    }

    public static int getSecondaryTextColor() {
        return pick(R.color.default_text, R.color.light_text, R.color.dark_text);
    }

    public static int getLyricsBackground() {
        return pick(R.color.default_content, R.color.light_content, R.color.dark_content);
    }

    public static int getListBackground() {
        return getLyricsBackground();
    }

    public static int getSelectedTabBackground() {
        return getLyricsBackground();
    }

    public static int getListContainerBackground() {
        return pick(R.color.default_header, R.color.light_header, R.color.dark_header);
    }

    /** A colour value, not a resource: the tint of the toolbar's icons. */
    public static int getIconTint() {
        return Color.WHITE;
    }
}
