package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's AppCompatActivity (not served by any registry here): a plain
 * Activity whose support action bar calls hand on to the framework's own action bar.
 */
public class AppCompatActivity extends Activity {

    /**
     * Hands the toolbar to the framework action bar, unlike the library.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
