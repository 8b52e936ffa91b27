/*
 * Mutable holder for a file's name, path and size; the fields stay null or zero until their
 * setters are called.
 */
package galbetor;

public class FileInfo {
	private String name;
	private String path;
	private long size;

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public long getSize() {
		return size;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
