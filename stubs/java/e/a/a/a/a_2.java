// Stand-in for the default-font library: the font setting (built by b_2) that CalligraphyContextWrapper applies.
package e.a.a.a;

public class a_2 {
	private static a_2 instance;
	final String fontPath;
	final int attrId;

	a_2(String fontPath, int attrId) {
		this.fontPath = fontPath;
		this.attrId = attrId;
	}

	/** Sets the default font for the process. */
	public static void a(a_2 config) {
		instance = config;
	}

	static a_2 get() {
		return instance;
	}
}
