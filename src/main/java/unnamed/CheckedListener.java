package unnamed;

/**
 * 勾选结果的回调
 * @see com.m4399.news.dtcq.ui.WelcomeFragmentTwo
 */
public interface CheckedListener {

	/**
	 * isChecked tells whether the game box is to be downloaded.
	 */
	public void onChecked(boolean isChecked);
}
