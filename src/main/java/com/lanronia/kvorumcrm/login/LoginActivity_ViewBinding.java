/*
 * Connects LoginActivity's annotated fields to views in its layout and wires the sign-in button to
 * doLogin. unbind releases all of them again. The one-argument constructor searches the window's
 * decor view, while the two-argument one searches any root it is given. unbind may run once: it
 * clears the target and every field, and a second call throws.
 */
package com.lanronia.kvorumcrm.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanronia.kvorumcrm.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnSignInView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etLogin = Utils.findRequiredViewAsType(source, R.id.etLogin, "field 'etLogin'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // The button is looked up once and serves both the btnSignIn field and the click handler, so
    // it is kept in btnSignInView to detach the listener later.
    view = Utils.findRequiredView(source, R.id.btnSingIn, "field 'btnSignIn' and method 'doLogin'");
    target.btnSignIn = Utils.castView(view, R.id.btnSingIn, "field 'btnSignIn'", Button.class);
    btnSignInView = view;
    // The debouncing listener drops clicks that follow too quickly after one another, so rapid
    // repeated taps do not each reach doLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogin();
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.light = Utils.findRequiredView(source, R.id.light, "field 'light'");
    target.lightError = Utils.findRequiredView(source, R.id.lightError, "field 'lightError'");
    target.viewLightBgr = Utils.findRequiredView(source, R.id.viewLightBgr, "field 'viewLightBgr'");
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'pb'", FrameLayout.class);
    target.progressCircle = Utils.findRequiredView(source, R.id.pbView, "field 'progressCircle'");
    target.tvDemo = Utils.findRequiredViewAsType(source, R.id.tvDemo, "field 'tvDemo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above instead of nulling the
    // fields again.
    this.target = null;

    target.etLogin = null;
    target.etPassword = null;
    target.btnSignIn = null;
    target.tvError = null;
    target.light = null;
    target.lightError = null;
    target.viewLightBgr = null;
    target.pb = null;
    target.progressCircle = null;
    target.tvDemo = null;

    // Removing the listener drops the reference to target held by the anonymous click handler.
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
  }
}
