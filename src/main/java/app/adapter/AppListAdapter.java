/*
 * Binds each AppInfo to the app_list_item layout: title and description as text, the image fetched
 * from imageUrl, and a click listener for the row. The adapter keeps AppData.appList itself as its
 * data, so a change to that list shows after notifyDataSetChanged.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.AppInfo;
import app.util.AppData;
import app.util.ImageLoader;
import sam.songbook.english.R;

/**
 * Rows of AppData.appList; a tap opens the app when it is installed, else its page.
 */
public class AppListAdapter extends ArrayAdapter<AppInfo> {
    public AppListAdapter(Activity activity) {
        super(activity, R.layout.app_list_item, AppData.appList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AppInfo app = getItem(position);
        // A recycled row already has the item layout, so only its contents change. The listener is
        // set again each time because the old one still refers to the app the row showed before.
        View row = convertView != null ? convertView : View.inflate(getContext(), R.layout.app_list_item, null);
        ((TextView) row.findViewById(R.id.app_title)).setText(app.title);
        ((TextView) row.findViewById(R.id.app_description)).setText(app.description);
        ImageLoader.loadImage((ImageView) row.findViewById(R.id.app_image), app.imageUrl, null);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(app.packageName);
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity, and then the url opens instead.
                getContext().startActivity(intent != null ? intent : new Intent(Intent.ACTION_VIEW, Uri.parse(app.url)));
            }
        });
        return row;
    }
}
