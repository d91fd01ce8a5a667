/*
 * Maps pager positions to new page fragments and their titles: position 0 builds the aarti text
 * panel, 1 the meaning panel and any other position the player. The titles array alone sets how
 * many pages the pager asks for.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cloud.independently.RamAarti.R;
import com.cloud.independently.RamAarti.RAM_AartiActivity;

/**
 * The aarti screen's pages: the aarti text, its meaning and the player.
 */
public class AartiPagerAdapter extends FragmentPagerAdapter {
    /**
     * Its length is getCount's result and index k is page k's title, so a page added here also
     * needs a branch in getItem.
     */
    public final int[] titles = {R.string.title_aarti, R.string.title_meaning, R.string.title_player};

    public AartiPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PrimaryTextPanel();
        } else if (position == 1) {
            return new SecondaryTextPanel();
        }
        return new AartiPlayerFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title strip asks before any page is attached, so the titles come from the screen's
        // image view, which onCreate binds first.
        return RAM_AartiActivity.wallImage.getResources().getString(titles[position]);
    }
}
