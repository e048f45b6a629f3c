package mobi.evnevik.android.bubblelevel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

public class aboutActivity extends Activity implements OnClickListener{

	private Button shareButton;

	private Button firstButton;

	private Button secondButton;

	private Button titleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(2130903040);
		shareButton = (Button)findViewById(2131230722);
		firstButton = (Button)findViewById(2131230723);
		secondButton = (Button)findViewById(2131230724);
		titleButton = (Button)findViewById(2131230721);
		titleButton.setBackgroundColor(Color.TRANSPARENT);
		titleButton.setTextColor(Color.WHITE);
		// The single-argument setTextSize takes scaled pixels, so 25 follows the user's font
		// scale.
		titleButton.setTextSize(25);
		RelativeLayout rv = (RelativeLayout)findViewById(2131230720);
		
		// Compares only the language code, so every English locale matches whatever its region,
		// while an unmatched language falls to the else branch.
		if(this.getResources().getConfiguration().locale.getLanguage().equals("en")) {
			rv.setBackgroundDrawable(this.getResources().getDrawable(2130837505));
			shareButton.setBackgroundDrawable(this.getResources().getDrawable(2130837541));
			firstButton.setBackgroundDrawable(this.getResources().getDrawable(2130837529));
			secondButton.setBackgroundDrawable(this.getResources().getDrawable(2130837537));
			titleButton.setText("BubbleLevel  V1.5");
		}
		else {
			rv.setBackgroundDrawable(this.getResources().getDrawable(2130837504));
			shareButton.setBackgroundDrawable(this.getResources().getDrawable(2130837540));
			firstButton.setBackgroundDrawable(this.getResources().getDrawable(2130837528));
			secondButton.setBackgroundDrawable(this.getResources().getDrawable(2130837536));
			titleButton.setText("气泡水平仪  V1.5");
		}
		
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
	
	

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case 2131230722:
			// The chooser's title is this activity's title, and the subject and body text come
			// from string resources.
			Intent intent = new Intent(Intent.ACTION_SEND);  
			intent.setType("text/*");  
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(2131099649));
			intent.putExtra(Intent.EXTRA_TEXT, getString(2131099650));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			startActivity(Intent.createChooser(intent, getTitle()));
			break;
		case 2131230723:
			// If no installed app handles the parsed URI, startActivity throws
			// ActivityNotFoundException.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131099657))));
			break;
		case 2131230724:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131099656))));
		}		
		
	}
}
