/*
 * Forwards straight to HomeActivity, then finish() drops this activity so Back does not return to
 * it.
 */
package com.cylavel.schweizerradio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cylavel.coreradio.ui.activity.HomeActivity;

public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivity(new Intent(this, HomeActivity.class));
    finish();
  }
}
