// Stand-in for the pull-to-refresh library's refresh listener: l() runs when the content is pulled down.
package com.yalantis.phoenix;

public interface d_2 {
	void l();
}
