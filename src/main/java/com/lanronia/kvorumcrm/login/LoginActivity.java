/*
 * Login screen that collects a login and password, hands them to LoginPresenter, and redraws
 * itself in whatever state the presenter asks for: normal, progress, error or success. Views are
 * bound with ButterKnife in onCreate, which must happen before the text watchers and the presenter
 * touch them; the presenter then calls startWindow to show the normal state. A failed attempt
 * arrives as a numeric error code that picks the message, the button style and the animation. A
 * successful one opens MainActivity and closes this screen, while the "Demo" link opens
 * DemoActivity on top of it.
 */
package com.lanronia.kvorumcrm.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanronia.kvorumcrm.EditTextWatcher;
import com.lanronia.kvorumcrm.MainActivity;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.demo.DemoActivity;

public class LoginActivity extends AppCompatActivity implements iLogin.View {

    private static final String TAG = "LoginActTag";
    private iLogin.Presenter presenter;
    @BindView(R.id.etLogin) protected EditText etLogin;
    @BindView(R.id.etPassword) protected EditText etPassword;
    @BindView(R.id.btnSingIn) protected Button btnSignIn;
    @BindView(R.id.tvError) protected TextView tvError;
    @BindView(R.id.light) protected View light;
    @BindView(R.id.lightError) protected View lightError;
    @BindView(R.id.viewLightBgr) protected View viewLightBgr;
    @BindView(R.id.progressLayout) protected FrameLayout pb;
    @BindView(R.id.pbView) protected View progressCircle;
    @BindView(R.id.tvDemo) protected TextView tvDemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, since it looks up views in the inflated layout,
        // and before any bound field below is used.
        ButterKnife.bind(this);

        etLogin.addTextChangedListener(new EditTextWatcher(getApplicationContext(), etLogin));
        etPassword.addTextChangedListener(new EditTextWatcher(getApplicationContext(), etPassword));

        // The presenter is created only after binding, because startWindow immediately calls
        // showNormalState, which touches bound views.
        presenter = new LoginPresenter(this);
        presenter.startWindow();
    }

    @OnClick(R.id.btnSingIn)
    public void doLogin(){
        // The text is passed as typed; the presenter checks for empty input and answers with error
        // code 5.
        presenter.doLogin(etLogin.getText().toString(), etPassword.getText().toString());
    }

    @Override // Отображение DEFAULT-вида
    public void showNormalState() {
        pb.setVisibility(View.INVISIBLE);
        btnSignIn.setTextColor(getResources().getColor(R.color.colorLogingBtnStroke));
        btnSignIn.setBackground(getResources().getDrawable(R.drawable.btn_login));

        light.setVisibility(View.VISIBLE);
        lightError.setVisibility(View.GONE);
        tvError.setVisibility(View.INVISIBLE);
        viewLightBgr.setVisibility(View.GONE);

        tvDemo.setOnClickListener( v -> goDemo());
    }


    @Override // Отображение Progress Bar
    public void stateProgress(int state) {
        pb.setVisibility(state);
        viewLightBgr.setVisibility(state);

        if(state == View.VISIBLE) {
            Animation animationProgressBar = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_progress);
            progressCircle.startAnimation(animationProgressBar);
            btnSignIn.setVisibility(View.INVISIBLE);
            tvError.setVisibility(View.INVISIBLE);
            light.setVisibility(View.INVISIBLE);
            lightError.setVisibility(View.INVISIBLE);
        }
    }

    @Override // Отображение ошибки || Передается числовой-код для подстановки в Switch
    public void showError(int codeError, String... messErr){
        pb.setVisibility(View.INVISIBLE);
        switch (codeError){
            case -1 : if(messErr != null && messErr.length > 0){
                tvError.setText(messErr[0]);
            }else {
                tvError.setText(R.string.login_tv_err_other);
            } break;
            case 1: tvError.setText(getText(R.string.login_tv_err_incorrect_internet)); break;
            case 2: tvError.setText(getText(R.string.login_tv_err_incorrect_server)); break;
            case 3: tvError.setText(getText(R.string.login_tv_err_incorrect_data)); break;
            case 4: tvError.setText(getText(R.string.login_tv_err_incorrect_login_or_pass)); break;
            case 5: tvError.setText(getText(R.string.login_tv_err_empty_login_or_pass)); break;
        }
        // For every code the button loses its text and takes the error colours; codes 4 and 5 then
        // restore the sign-in label and use their own background.
        btnSignIn.setText(null);
        btnSignIn.setTextColor(getResources().getColor(R.color.colorError));
        btnSignIn.setBackground(getResources().getDrawable(R.drawable.btn_error_main));

        btnSignIn.setVisibility(View.VISIBLE);
        light.setVisibility(View.GONE);
        lightError.setVisibility(View.INVISIBLE);
        tvError.setVisibility(View.VISIBLE);

        if (codeError == 4 || codeError == 5) {
            btnSignIn.setText(getText(R.string.login_btn_sign_in));
            btnSignIn.setBackground(getResources().getDrawable(R.drawable.btn_login_error));
            // For codes 4 and 5 the text is reset to the fixed string, so that string is what the
            // user sees whatever was set in the switch above.
            tvError.setText(getText((codeError == 4) ? R.string.login_tv_err_incorrect_login_or_pass : R.string.login_tv_err_empty_login_or_pass));
            lightError.setVisibility(View.VISIBLE);
        }

        showErrorLoginAnimation(codeError);
    }

    // Анимация неудачного входа в учетную запись
    private void showErrorLoginAnimation(int codeError) {

        Animation animationSignInBtn = AnimationUtils.loadAnimation(this, R.anim.anim_errorr_login_btn);
        Animation animationSignInLight = AnimationUtils.loadAnimation(this, R.anim.anim_error_login_light);

        // Only code 4 animates the error light; for every other code the button gets the light
        // animation instead of the button one.
        if(codeError == 4) {
            btnSignIn.startAnimation(animationSignInBtn);
            lightError.startAnimation(animationSignInLight);
        } else {
            btnSignIn.startAnimation(animationSignInLight);
        }

        tvError.startAnimation(animationSignInLight);
    }

    // Запуск MainActivity, в случае успешного входа
    @Override
    public void onLoginResult() {
        // finish() removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    // Запуск DemoActivity, в случае выбора "Демо"
    public void goDemo(){
        // Unlike onLoginResult, the login screen is kept, so Back from the demo returns here.
        Intent intent = new Intent(this, DemoActivity.class);
        startActivity(intent);
    }
}
