package unnamed;

/**
 * 某种情况选择的回调
 * @see com.m4399.news.dtcq.ui.WelcomeFragmentOne
 */
public interface SelectionCallback {

	/**
	 * autoLogin tells the receiver whether to log in automatically.
	 */
	public void onSelected(boolean autoLogin);
}
