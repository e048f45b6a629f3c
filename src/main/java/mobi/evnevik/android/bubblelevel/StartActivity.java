/*
 * Shows a splash layout, then opens GradienterActivity. It forwards the from, stat and rid_n2
 * extras only when from is "not_de" and stat is "1"; any other launch starts the level screen with
 * no extras.
 */
package mobi.evnevik.android.bubblelevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import mobi.evnevik.android.fw.AppFramework;

/**
 * Splash screen. It initializes AppFramework, then after 2000 ms opens GradienterActivity and
 * finishes, so Back does not return here. Leaving the splash cancels the pending start; coming
 * back to it waits the 2000 ms again.
 */
public class StartActivity extends Activity {

    /**
     * Created during construction on the main thread, so it binds to that thread's looper and
     * openLevel runs there.
     */
    private final Handler handler = new Handler();

    private Runnable openLevel;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppFramework.getInstance().initialize(this);
        
        setContentView(2130903048);

        openLevel = new Runnable(){

        	public void run() {
        		Intent i = new Intent();
        		i.setClass(StartActivity.this, GradienterActivity.class);
        		String from = getIntent().getStringExtra("from");
        		String stat = getIntent().getStringExtra("stat");
        		String rid = getIntent().getStringExtra("rid_n2");
        		// The matched flags are copied into the new intent and then removed from this
        		// activity's own intent.
        		if("not_de".equals(from) && "1".equals(stat)) {
        			i.putExtra("from", from);
        			i.putExtra("stat", stat);
        			i.putExtra("rid_n2", rid);
	        		getIntent().removeExtra("from");
	        		getIntent().removeExtra("stat");
        		}
        		else {
            		i.setClass(StartActivity.this, GradienterActivity.class);	
        		}
        		startActivity(i);
				finish();
        	}

        };
        handler.postDelayed(openLevel, 2000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(openLevel);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(openLevel, 2000);
    }
}
