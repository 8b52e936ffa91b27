package galbetor;

public interface FileInfo {
	String getName();
	String getFileName();
	String getPath();
	int getStatus();
	String getUrl();
}
