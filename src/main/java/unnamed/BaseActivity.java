package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities: an androidx FragmentActivity.
 */
public class BaseActivity extends FragmentActivity {
}
