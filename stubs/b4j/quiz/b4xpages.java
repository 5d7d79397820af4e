// Stand-in for the library module B4XPages: hands each call to the page manager.
package b4j.quiz;

public class b4xpages {
	public static b4xpagesmanager _mmanager = null;

	public static String _process_globals() throws Exception {
		_mmanager = null;
		return "";
	}

	public static b4xpagesmanager _getmanager() throws Exception {
		return _mmanager;
	}

	public static String _addpage(String id, Object page) throws Exception {
		return _mmanager._addpage(id, page);
	}

	public static String _showpage(String id) throws Exception {
		return _mmanager._showpage(id);
	}

	public static String _showpageandremovepreviouspages(String id) throws Exception {
		return _mmanager._showpageandremovepreviouspages(id);
	}

	public static String _closepage(Object page) throws Exception {
		return _mmanager._closepage(page);
	}

	public static String _settitle(Object page, String title) throws Exception {
		return _mmanager._settitle(page, title);
	}
}
