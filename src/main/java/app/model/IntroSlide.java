/*
 * Holds the content of one intro page; the four-argument constructor passes white as the text
 * colour to the five-argument one. colorRes and drawableRes are resource ids, while textColor is a
 * colour value.
 */
package app.model;

import android.graphics.Color;

/**
 * One intro slide: its background colour resource, text colour (white unless given) and picture.
 */
public class IntroSlide {
    public final String title;
    public final String description;
    public final int colorRes;
    public final int textColor;
    public final int drawableRes;

    public IntroSlide(String title, String description, int colorRes, int drawableRes) {
        this(title, description, colorRes, Color.WHITE, drawableRes);
    }

    public IntroSlide(String title, String description, int colorRes, int textColor, int drawableRes) {
        this.title = title;
        this.description = description;
        this.colorRes = colorRes;
        this.textColor = textColor;
        this.drawableRes = drawableRes;
    }
}
