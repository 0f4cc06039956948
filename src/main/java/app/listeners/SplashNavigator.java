/*
 * Coroutine body for the splash screen that opens MainActivity and then finishes SplashActivity,
 * so going back from the main screen does not return to the splash. create binds a fresh instance
 * to the same activity, and invoke starts it with Unit.
 */
package app.listeners;

import android.content.Intent;

import com.cc.pdfreader.pdfviewer.activities.ui.MainActivity;
import com.cc.pdfreader.pdfviewer.activities.ui.SplashActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SplashNavigator extends SuspendLambda implements Function2<Object, Object, Object> {

  public final SplashActivity activity;

  public SplashNavigator(SplashActivity splashActivity, Continuation continuation) {
    super(2, continuation);
    this.activity = splashActivity;
  }

  @Override
  public final Object invoke(Object coroutineScope, Object obj) {
    return ((SplashNavigator) create(coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new SplashNavigator(this.activity, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.ResultKt.throwOnFailure(obj);
    SplashActivity splashActivity = this.activity;
    splashActivity.getClass();
    Intent intent = new Intent(splashActivity, MainActivity.class);
    // The next screen is started before finish, so the splash closes only after MainActivity has
    // been requested.
    splashActivity.startActivity(intent);
    splashActivity.finish();
    return Unit.INSTANCE;
  }

}
