/*
 * Contract between the login screen and its presenter: the view forwards input to doLogin, and the
 * presenter answers through the View methods.
 */
package com.lanronia.kvorumcrm.login;

import com.lanronia.kvorumcrm.iError;

public interface iLogin extends iError {

    interface Presenter {

        void doLogin(String login, String pass);

        void startWindow();
    }

    interface View {

        void onLoginResult();

        void showError(int codeError, String... messErr);

        void showNormalState();

        void stateProgress(int state);
    }
}
