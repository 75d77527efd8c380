/*
 * Builds one intro page from the IntroSlide at the index in the "position" argument. The fragment
 * must be created with that argument, and the index must lie within AppData.introSlides.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.IntroSlide;
import app.util.AppData;
import sam.songbook.english.R;

/**
 * One intro slide, at the "position" argument of AppData.introSlides.
 */
public class IntroSlideFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntroSlide slide = AppData.introSlides.get(getArguments().getInt("position"));
        View view = inflater.inflate(R.layout.intro_slide, container, false);
        // colorRes is a resource id and goes through setBackgroundResource. textColor is a colour
        // value and goes straight to setTextColor, so the two must not be swapped.
        view.setBackgroundResource(slide.colorRes);
        ((ImageView) view.findViewById(R.id.slide_image)).setImageResource(slide.drawableRes);
        TextView title = view.findViewById(R.id.slide_title);
        title.setText(slide.title);
        title.setTextColor(slide.textColor);
        TextView description = view.findViewById(R.id.slide_description);
        description.setText(slide.description);
        description.setTextColor(slide.textColor);
        return view;
    }
}
