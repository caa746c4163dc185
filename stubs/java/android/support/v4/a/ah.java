// Stand-in for the support library's fragment transaction: hands on to android.app.FragmentTransaction.
package android.support.v4.a;

import android.app.FragmentTransaction;

public class ah {
	private final FragmentTransaction transaction;

	ah(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** Enter and exit animations; the framework's own fade stands for the view fades the callers give. */
	public ah a(int enter, int exit) {
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		return this;
	}

	/** Adds the fragment into the container. */
	public ah a(int containerId, l fragment) {
		transaction.add(containerId, fragment);
		return this;
	}

	/** Hides the fragment. */
	public ah a(l fragment) {
		transaction.hide(fragment);
		return this;
	}

	/** Shows the fragment. */
	public ah b(l fragment) {
		transaction.show(fragment);
		return this;
	}

	/** Commits. */
	public int a() {
		return transaction.commit();
	}
}
