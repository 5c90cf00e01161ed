/*
 * Home screen: onCreate inflates the main layout and gives two buttons a click listener each, one
 * starting CalenderMenu and one starting Privacy. Neither listener calls finish, so Main stays
 * under the screen it opens and back returns to it.
 */
package calender.panchang.marathicalender;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen that Splash opens and Privacy returns to; it leads to CalenderMenu and Privacy.
 */
public class Main extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // findViewById gives null if the main layout has no such id, and the setOnClickListener
        // call below would then throw.
        Button calenderMenu = findViewById(R.id.btn_calender_menu);
        calenderMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main.this, CalenderMenu.class));
            }
        });

        Button privacy = findViewById(R.id.btn_privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main.this, Privacy.class));
            }
        });
    }
}
