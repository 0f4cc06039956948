package app.listeners;

import android.content.Intent;

import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.SplashActivity;

import fb.g_2;
import ib.e_2;
import pb.p_2;

/**
 * Starts MainActivity and finishes the splash screen.
 */
public final class SplashNavigator extends kb.f_2 implements p_2 {

  public final SplashActivity activity;

  public SplashNavigator(SplashActivity splashActivity, e_2 continuation) {
    super(continuation);
    this.activity = splashActivity;
  }

  @Override
  public final Object d(Object coroutineScope, Object obj) {
    return ((SplashNavigator) e(coroutineScope, (e_2) obj)).h(g_2.a);
  }

  @Override
  public final e_2 e(Object obj, e_2 continuation) {
    return new SplashNavigator(this.activity, continuation);
  }

  @Override
  public final Object h(Object obj) {
    y4.f_2.r(obj);
    SplashActivity splashActivity = this.activity;
    splashActivity.getClass();
    Intent intent = new Intent(splashActivity, MainActivity.class);
    splashActivity.startActivity(intent);
    // Finished after startActivity so the back button does not return to the splash screen.
    splashActivity.finish();
    return g_2.a;
  }

}
