package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's activities: an androidx FragmentActivity that hands out its fragment manager.
 */
public class BaseActivity extends FragmentActivity {

    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }
}
