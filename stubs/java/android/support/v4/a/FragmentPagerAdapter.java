// Stand-in for the support library's fragment pager adapter: each page is a fragment added to the pager through the fragment manager.
package android.support.v4.a;

import android.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
	final v manager;

	public FragmentPagerAdapter(v fm) { manager = fm; }

	public abstract l getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		l f = getItem(position);
		if (!f.isAdded()) manager.manager().beginTransaction().add(container.getId(), f).commitNowAllowingStateLoss();
		return f;
	}

	// The fragments stay added, as pages kept off screen.
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {}

	@Override
	public boolean isViewFromObject(View view, Object object) { return ((Fragment) object).getView() == view; }
}
