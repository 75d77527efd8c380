// Stand-in for androidx's AppCompatActivity under its shrunk name.
package b.b.c;

import androidx.appcompat.app.AppCompatActivity;

public class l extends AppCompatActivity {
}
