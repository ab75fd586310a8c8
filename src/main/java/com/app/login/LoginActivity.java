/*
 * Drives a login form with account, password, confirm-password and code fields. onCreate binds the
 * views from the layout, creates the handler and then calls setupListeners, which must run after
 * binding because it attaches listeners to those fields. Text watchers schedule delayed checks on
 * the inherited handler, and the code field's watcher stores its check result in the inherited
 * idCardResult, which doLogin reads later. doLogin validates the fields in a fixed order, stops at
 * the first failure with showError, then calls ResultCallback's login and handles the reply on the
 * handler's thread.
 */
package com.app.login;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;

import app.sdk.core.base.AdError;
import app.sdk.core.base.HttpResponse;
import app.sdk.core.base.ResultCallback;

public class LoginActivity extends AdError {
    /**
     * Tag used by the Log.i call in the account watcher; its text comes from HexDecryptUtils when
     * the activity is constructed.
     */
    public String logTag = HexDecryptUtils.decrypt(new byte[]{}, 0x1D);

    public EditText accountInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText verifyCodeInput;
    public ImageView backButton;
    public ImageView loginButton;

    /**
     * These static accessors let the anonymous listeners below reach instance members through
     * LoginActivity.this.
     */
    public static String getLogTag(LoginActivity loginActivity) {
        return loginActivity.logTag;
    }

    public static EditText getPasswordInput(LoginActivity loginActivity) {
        return loginActivity.passwordInput;
    }

    public static void submitLogin(LoginActivity loginActivity) {
        loginActivity.doLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rwu);

        this.backButton = (ImageView) findViewById(R.id.deb);
        this.accountInput = (EditText) findViewById(R.id.tfk);
        this.passwordInput = (EditText) findViewById(R.id.ofz);
        this.confirmPasswordInput = (EditText) findViewById(R.id.i1m);
        this.verifyCodeInput = (EditText) findViewById(R.id.bwa);
        this.loginButton = (ImageView) findViewById(R.id.tv_realname_login);
        // The Handler is created on the thread running onCreate, so every runnable posted to it,
        // including the login reply handling, runs on that thread.
        handler = new Handler();
        setupListeners();
    }

    public final void setupListeners() {
        // Each input schedules its check 3 seconds after the last edit.
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                StringBuilder sb = new StringBuilder();
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 0x1F));
                sb.append(s.toString().trim());
                Log.i(LoginActivity.getLogTag(LoginActivity.this), sb.toString());
                // Cancelling first makes this a debounce: typing three characters one second apart
                // cancels two pending runs and leaves one, 3 seconds after the last keystroke. If
                // the trimmed text contains the decrypted string, nothing is rescheduled and any
                // pending check stays cancelled.
                handler.removeCallbacks(checkAccount);
                if (!s.toString().trim().contains(Base64DecryptUtils.decrypt(new byte[]{}, 0xAD))) {
                    handler.postDelayed(checkAccount, 3000);
                }
            }
        });
        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(checkPassword);
                // The password field's text is compared untrimmed here, unlike in doLogin; a check
                // is scheduled only while the two differ, so typing a matching confirmation
                // cancels any pending check.
                if (!LoginActivity.getPasswordInput(LoginActivity.this).getText().toString().equals(s.toString())) {
                    handler.postDelayed(checkPassword, 3000);
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(checkVerifyCode);
                // idCardResult is overwritten on every edit, so doLogin always sees the result for
                // the latest text; the delayed check is scheduled only when the result differs
                // from the decrypted comparison string.
                idCardResult = HttpResponse.checkIdCardNumber(s.toString().trim());
                if (!idCardResult.equals(HexDecryptUtils.decrypt(new byte[]{}, 0x33))) {
                    handler.postDelayed(checkVerifyCode, 3000);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the tapped view from transparent to opaque over 300 ms; finish() is called
                // right away without waiting for the animation.
                ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0, 1}).setDuration(300).start();
                finish();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0, 1}).setDuration(300).start();
                LoginActivity.submitLogin(LoginActivity.this);
            }
        });
    }

    /**
     * Checks run in this order, and the first failure shows its message and returns: each field
     * non-empty after trimming, the account containing a required substring, password equal to
     * confirmation, then the stored idCardResult matching the expected value.
     */
    public final void doLogin() {
        String account = accountInput.getText().toString().trim();
        if (account.length() == 0) {
            showError(Base64DecryptUtils.decrypt(new byte[]{}, 0x53));
            return;
        }
        String password = passwordInput.getText().toString().trim();
        if (password.length() == 0) {
            showError(HexDecryptUtils.decrypt(new byte[]{}, 0x57));
            return;
        }
        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (confirmPassword.length() == 0) {
            showError(Base64DecryptUtils.decrypt(new byte[]{}, 0x99));
            return;
        }
        String verifyCode = verifyCodeInput.getText().toString().trim();
        if (verifyCode.length() == 0) {
            showError(Base64DecryptUtils.decrypt(new byte[]{}, 0x2B));
            return;
        }

        if (!account.contains(HexDecryptUtils.decrypt(new byte[]{}, 0x6 + 0x5A))) {
            showError(HexDecryptUtils.decrypt(new byte[]{}, 0x2C));
            return;
        }

        if (!password.equals(confirmPassword)) {
            showError(Base64DecryptUtils.decrypt(new byte[]{}, 0x2D));
            return;
        }

        // The last verification result must be the expected one; otherwise it is shown as the error.
        if (!idCardResult.equals(HexDecryptUtils.decrypt(new byte[]{}, 0x62))) {
            showError(idCardResult);
            return;
        }

        // The dialog stays up until the reply arrives; it is dismissed first in the posted
        // runnable, whichever branch follows.
        progressDialog = ProgressDialog.show(this, "", HexDecryptUtils.decrypt(new byte[]{}, 0x1E));
        ResultCallback.getInstance().login(account, password, verifyCode, new ResultCallback.ResultListener() {
            @Override
            public void onResult(final int resultCode, final String message, final int extra) {
                // onResult can be called from whatever thread ResultCallback uses; posting moves
                // the dismissal and all UI work onto the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (resultCode == 0) {
                            showError(Base64DecryptUtils.decrypt(new byte[]{}, 0xBE));
                            // The success message stays visible for 1000 ms before the static
                            // loginListener gets the trimmed account and the activity closes.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AdError.loginListener.onLoginSuccess(account);
                                    finish();
                                }
                            }, 1000);
                        } else {
                            // The failure message is the server's message prefixed with the same
                            // decrypted text used for the empty-account error.
                            showError(Base64DecryptUtils.decrypt(new byte[]{}, 0x53) + message);
                        }
                    }
                });
            }
        });
    }
}
