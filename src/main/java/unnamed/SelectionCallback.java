package unnamed;

/**
 * 某种情况选择的回调
 * @see com.m4399.news.dtcq.ui.WelcomeFragmentOne
 */
public interface SelectionCallback {

	/**
	 * isDownload tells whether the game box is to be downloaded.
	 */
	public void onSelected(boolean isDownload);
}
