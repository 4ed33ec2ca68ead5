/*
 * Feeds a pager a fixed list of fragments and their tab titles, both passed in at construction.
 * The page count comes from the fragment list, and a title is read from the array at the same
 * index. The titles array therefore needs at least as many entries as there are fragments, or
 * getPageTitle goes out of bounds.
 */
package velnotor.tianzhilin.mumbi.ui.main.fenlei;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BookLibAdapter extends FragmentPagerAdapter {

    public String[] titles;
    public List<Fragment> fragments;

    public BookLibAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
