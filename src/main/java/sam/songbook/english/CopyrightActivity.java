package sam.songbook.english;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

public class CopyrightActivity extends AppCompatActivity implements
    Button.OnClickListener {
    public Button raiseButton = null;

    @Override
    public void onClick(View view) {
        // Only the btnRaise id is handled. Clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.btnRaise:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.copyright_url)));
                startActivity(browserIntent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);

        raiseButton = (Button) findViewById(R.id.btnRaise);
        raiseButton.setOnClickListener(this);
        // The button text uses the app-wide font size setting.
        raiseButton.setTextSize(AppUtils.getFontSize());

        setTitle("Copyright");
    }
}
