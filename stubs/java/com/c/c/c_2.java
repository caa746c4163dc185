// Stand-in for the view animation library's ViewPropertyAnimator: a(view) then scale x a(float), scale y b(float), alpha c(float), duration a(long), listener; hands on to View.animate().
package com.c.c;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class c_2 {
	final ViewPropertyAnimator animator;

	// Each chain starts without the listener an earlier chain set on the view.
	c_2(View v) { animator = v.animate().setListener(null); }

	public static c_2 a(View v) { return new c_2(v); }

	public c_2 a(float scaleX) { animator.scaleX(scaleX); return this; }

	public c_2 b(float scaleY) { animator.scaleY(scaleY); return this; }

	public c_2 c(float alpha) { animator.alpha(alpha); return this; }

	public c_2 a(long ms) { animator.setDuration(ms); return this; }

	public c_2 a(Animator.AnimatorListener l) { animator.setListener(l); return this; }
}
