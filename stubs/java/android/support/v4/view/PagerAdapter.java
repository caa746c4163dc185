// Stand-in for the support library's PagerAdapter: the pages a ViewPager shows; c() refreshes them.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
	ViewPager pager;

	public abstract int getCount();

	// Adds page position to the container and returns the object that stands for it.
	public abstract Object instantiateItem(ViewGroup container, int position);

	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof View) container.removeView((View) object);
	}

	public boolean isViewFromObject(View view, Object object) { return view == object; }

	public void c() { if (pager != null) pager.populate(); }
}
