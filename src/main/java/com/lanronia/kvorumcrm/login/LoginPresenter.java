/*
 * Runs the login flow for an iLogin.View. doLogin checks the input, stores the login in Prefs and
 * sends an AuthRequest through Crm; authClientCallback then turns the reply into view calls. Every
 * outcome first hides the progress view. It then either shows an error code (2 for no or bad
 * response, 3 for no token and no message, 4 for a server message, 5 for empty input) or saves the
 * token and calls onLoginResult. View updates from the callback go through a Handler on the main
 * looper.
 */
package com.lanronia.kvorumcrm.login;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.network.Crm;
import com.lanronia.kvorumcrm.network.model.Error;
import com.lanronia.kvorumcrm.network.model.authtorization.AuthRequest;
import com.lanronia.kvorumcrm.network.model.authtorization.AuthResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements iLogin.Presenter {

    private static final String TAG = "LoginPresTok";

    private iLogin.View viewLogin;
    private String currentLogin = null;

    private Handler handler;

    public LoginPresenter(iLogin.View loginView){
        this.viewLogin = loginView;
        // Bound to the main looper, so callback results are applied on the UI thread whichever
        // thread delivers them.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override // Вход в учетную запись | Проверка на пустоту
    public void doLogin(String login, String pass) {
        viewLogin.stateProgress(View.VISIBLE);

        // A null or empty login or password stops here with code 5 and sends no request;
        // whitespace-only text is not empty and still goes to the server.
        if(login == null || pass == null || login.equals("") || pass.equals("")){
            currentLogin = login;
            viewLogin.stateProgress(View.GONE);
            viewLogin.showError(5);
            return;
        }

        currentLogin = login;
        // The login is stored before the server replies, so a failed attempt still leaves it
        // saved.
        Prefs.getPrefs().saveString("PrefLogin", currentLogin);
        AuthRequest authRequest = new AuthRequest(login, pass);
        Crm.getInstance().authClient(authRequest, authClientCallback);
    }

    private Callback<AuthResponse> authClientCallback = new Callback<AuthResponse>() {

        // Отработан запрос на сервер => Отработан ответ от сервера
        @Override
        public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {

            // Any status other than 200, or an empty body, is reported as code 2, the same as a
            // network failure in onFailure.
            if(response == null || response.code() != HttpURLConnection.HTTP_OK || response.body() == null){
                handler.post(() ->{
                    viewLogin.stateProgress(View.GONE);
                    viewLogin.showError(2);
                });
            return;
            }

            // Проверка на наличие токена и если есть, то сохранение и запуск MainActivity
            if(response.body().getToken() != null){

                handler.post(() ->{
                    viewLogin.stateProgress(View.GONE);
                    // The token is saved before onLoginResult, which starts MainActivity and
                    // finishes the login screen.
                    Prefs.getPrefs().saveString("PrefToken", response.body().getToken());
                    if(currentLogin != null)
                        Prefs.getPrefs().saveString("PrefLogin", currentLogin);
                    viewLogin.onLoginResult();
                });
            } else {

                // A zero delay makes this behave the same as post.
                handler.postDelayed( () ->{
                    Error error = response.body().getError();
                    viewLogin.stateProgress(View.GONE);
                    if(error != null && error.getMessage() != null) {
                        viewLogin.showError(4, error.getMessage());
                    } else {
                        viewLogin.showError(3);
                    }
                }, 0);
            }
        }

        // Попытка отработки запроса | Обрыв запроса - отсутствие соединения | ...
        @Override
        public void onFailure(Call<AuthResponse> call, Throwable t) {
            handler.post(() ->{
                viewLogin.stateProgress(View.GONE);
                viewLogin.showError(2);
            });
        }
    };

    @Override
    public void startWindow(){
        viewLogin.showNormalState();
    }
}
