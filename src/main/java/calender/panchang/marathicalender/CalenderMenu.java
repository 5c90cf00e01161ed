package calender.panchang.marathicalender;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Menu of the calendar, festival and choghadiya screens. Each of them reopens this menu on back,
 * so the menu finishes when it opens one.
 */
public class CalenderMenu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calender_menu);

        open(R.id.btn_calender, Calender.class);
        open(R.id.btn_festival, Festival.class);
        open(R.id.btn_choghadiya, Choghadiya.class);
    }

    /**
     * The button id must exist in calender_menu; otherwise findViewById gives null and
     * setOnClickListener throws during onCreate.
     */
    private void open(int buttonId, final Class<?> screen) {
        Button button = findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CalenderMenu.this, screen));
                // Without finish, each round trip through a screen would leave one more menu in
                // the back stack.
                finish();
            }
        });
    }
}
