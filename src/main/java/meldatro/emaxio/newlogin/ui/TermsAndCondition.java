/*
 * Displays the terms of service page in a WebView under a custom toolbar with a back arrow.
 * onCreate sets up the toolbar, tints the progress bar, starts loading the fixed URL, then
 * installs a WebViewClient that hides the progress bar once a page finishes and shows a toast on
 * load errors. The options menu adds no items, and the home arrow acts like Back.
 */
package meldatro.emaxio.newlogin.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;

public class TermsAndCondition extends AppCompatActivity {

  private static final String TAG=TermsAndCondition.class.getSimpleName();
  private ProgressBar mProgressbar;
   TextView mToolbarTitle;
  Toolbar toolbar;
  WebView webview;
  private String url="";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_terms_type1);


    toolbar =(Toolbar) findViewById(R.id.toolbar);
    mToolbarTitle=(TextView) findViewById(R.id.toolbar_title);
    webview=(WebView) findViewById(R.id.webview);
    setupToolbar();
    // The progress bar id comes from the core library's R class, so the layout must contain a view
    // with that id.
    mProgressbar = (ProgressBar) findViewById(com.normelor.R.id.progressBar);
    WidgetsColorUtil.setProgressBarTintColor(mProgressbar,getResources().getColor(R.color.colorAccent));
    webview=(WebView) findViewById(R.id.webview);
    webview.setVisibility(View.VISIBLE);

    try
    {
      url="https://in.ticketing.example/terms-of-service";
      // loadUrl only starts an asynchronous load, so the client installed below is in place before
      // onPageFinished can be called.
      webview.loadUrl(url);
    } catch (Exception e)
    {
     Toast.makeText(this, "Exception occured while opening mWebview.", Toast.LENGTH_SHORT).show();
    }


    webview.setWebViewClient(new WebViewClient()
    {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Nothing shows the spinner again, so pages opened later inside the view load without it.
        mProgressbar.setVisibility(View.GONE);
      }
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
      {

        // This four-argument override is the older WebViewClient error callback; the error
        // description text is shown to the user as is.
        Toast.makeText(getApplicationContext(), "Oh no! " + description, Toast.LENGTH_SHORT).show();

      }
    });

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returning true with no inflated items shows an empty menu; the home arrow comes from
    // setupToolbar instead.
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    // Enables the up arrow whose android.R.id.home click onOptionsItemSelected turns into Back.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_red);
    // The built-in title is cleared so only the custom mToolbarTitle text shows.
    getSupportActionBar().setTitle(null);

    mToolbarTitle.setText("Terms of Service");



  }
}
