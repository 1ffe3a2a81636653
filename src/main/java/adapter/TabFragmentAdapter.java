package adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A pager adapter with a fixed number of pages; subclasses build each page in getItem.
 */
public abstract class TabFragmentAdapter extends FragmentPagerAdapter {
    private final int count;

    public TabFragmentAdapter(int count, FragmentManager fm) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }
}
