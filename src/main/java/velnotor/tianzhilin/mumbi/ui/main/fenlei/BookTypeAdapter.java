/*
 * Serves pager fragments and titles from public fields that the protected constructor leaves
 * unset. Both fields must be assigned before the pager asks for a count, a page or a title, and
 * the titles array must cover every fragment index.
 */
package velnotor.tianzhilin.mumbi.ui.main.fenlei;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BookTypeAdapter extends FragmentPagerAdapter {
    public String[] titles;
    public List<Fragment> fragments;

    protected BookTypeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
