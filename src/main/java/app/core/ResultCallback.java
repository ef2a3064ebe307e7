/*
 * Reports a false result to an IntegrityLauncher when an asynchronous task is canceled or fails;
 * both listener methods pass Boolean.FALSE to the same callback.
 */
package app.core;

import lu.pelralio.localmarket.MainActivity;

import app.tasks.OnCanceledListener;
import app.tasks.OnFailureListener;

public final class ResultCallback implements OnCanceledListener, OnFailureListener {
  public final IntegrityLauncher callback;

  public ResultCallback(IntegrityLauncher integrityLauncher) {
    this.callback = integrityLauncher;
  }

  @Override
  public void onCanceled() {
    int i = MainActivity.startupCode;
    Boolean bool = Boolean.FALSE;
    this.callback.invoke(bool);
  }

  @Override
  public void onFailure(Exception exc) {
    int i = MainActivity.startupCode;
    Boolean bool = Boolean.FALSE;
    // The exception is not passed on, so the callback sees only false.
    this.callback.invoke(bool);
  }
}
