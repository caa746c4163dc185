// Stand-in for the default-font library: the builder of the font setting.
package e.a.a.a;

public class b_2 {
	private String fontPath;
	private int attrId;

	/** The default font's path in assets. */
	public b_2 a(String fontPath) {
		this.fontPath = fontPath;
		return this;
	}

	/** The attribute by which a view names a font of its own. */
	public b_2 a(int attrId) {
		this.attrId = attrId;
		return this;
	}

	public a_2 a() {
		return new a_2(fontPath, attrId);
	}
}
