/*
 * Contract for a share entry: a type code, a URL, a settable title and a summary.
 */
package unnamed;

public interface ShareItem {
	
	public abstract int getType();
	
	public abstract String getUrl();

	public abstract String getTitle();

	public abstract void setTitle(String title);
	
	public abstract String getSummary();
}
