// Stand-in for the B4X runtime's File: the assets (the Files folder of the class path) and a data folder.
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	/** The folder appName under the user's home, made when missing. */
	public static String DirData(String appName) {
		// Always under the user's home here, whereas B4J gives the AppData\Roaming folder on
		// Windows.
		java.io.File dir = new java.io.File(System.getProperty("user.home"), appName);
		dir.mkdirs();
		return dir.getPath();
	}

	public static InputStream OpenInput(String dir, String fileName) throws IOException {
		if (ASSETS.equals(dir))
			return File.class.getResourceAsStream("/Files/" + fileName);
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		try (InputStream in = OpenInput(dir, fileName)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		Files.writeString(Path.of(dir, fileName), text);
	}

	public static boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}
}
