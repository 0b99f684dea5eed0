package unnamed;

import android.view.View;

import com.m4399.news.dtcq.ui.WelcomeFragmentOne;

public class WelcomeClickListener implements View.OnClickListener {
	final WelcomeFragmentOne welcomeFragmentOne;
	public WelcomeClickListener(WelcomeFragmentOne wf){
		welcomeFragmentOne=wf;
	}
	@Override
	public void onClick(View view) {
		// The listener is optional; with none set a click does nothing. false means no download.
		if (WelcomeFragmentOne.getIntoListener(welcomeFragmentOne) != null)
			WelcomeFragmentOne.getIntoListener(welcomeFragmentOne).onSelected(
					false);
	}
}
