/*
 * Runs a sign-up screen that collects account, password, confirmation, name and ID card number,
 * checks them locally and then passes them to AccountApi.register. onCreate binds the views and
 * creates the Handler before setupListeners, because the text watchers and the register callback
 * post delayed work to it. setupListeners ends by calling setupAgreementLinks. The text watchers
 * debounce checks by three seconds. The ID card watcher also stores the result of
 * HttpResponse.checkIdCardNumber in idCardResult, which attemptRegister later requires. Both
 * buttons check the agreement box first and offer to tick it in a dialog before going on.
 */
package com.app.register;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;

import sdk.core.base.ui.AccountApi;
import sdk.core.base.ui.AdError;
import sdk.core.base.ui.HttpResponse;
import sdk.core.common.util.helper.ResultCallback;

/**
 * Uses members it does not declare, namely handler, progressDialog, idCardResult,
 * registerListener, the three check runnables and showMessage, which come from AdError.
 */
public class RegisterActivity extends AdError {

    public ImageView backButton;

    public EditText accountInput;

    public EditText passwordInput;

    public EditText confirmPasswordInput;

    public EditText nameInput;

    public EditText idCardInput;

    public ImageView registerButton;

    public TextView agreementText;

    public CheckBox agreementCheckBox;

    /**
     * Log tag used only by the account watcher's Log.i call.
     */
    public String logTag= HexDecryptUtils.decrypt(new byte[]{},227);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppu);
        backButton = findViewById(R.id.deb);
        accountInput =findViewById(R.id.tfk);
        passwordInput = findViewById(R.id.ofz);
        confirmPasswordInput = findViewById(R.id.i1m);
        nameInput = findViewById(R.id.p_w);
        idCardInput =findViewById(R.id.bwa);
        registerButton =findViewById(R.id.tv_realname_register);
        agreementText =findViewById(R.id.tv_agreement);
        agreementCheckBox =findViewById(R.id.wh8);

        // A no-argument Handler binds to the looper of the thread running onCreate, so posted
        // runnables run on that thread.
        handler = new Handler();
        setupListeners();
    }

    // Makes two parts of the agreement text clickable
    public final void setupAgreementLinks() {
        // The label must be at least 15 characters long, or the setSpan calls below throw an
        // IndexOutOfBoundsException.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(agreementText.getText().toString());

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ResultCallback.getInstance().showAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super drops the default link styling, so the link shows as red text
                // with no underline.
                ds.setColor(Color.RED);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ResultCallback.getInstance().showPrivacy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };

        // End indices are exclusive, so the agreement link covers characters 6 to 9 and the
        // privacy link covers 11 to 14, leaving index 10 unlinked. SPAN_EXCLUSIVE_INCLUSIVE lets
        // text inserted right after a span join it.
        spanBuilder.setSpan(agreementSpan, 6, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanBuilder.setSpan(privacySpan, 11, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the spans are drawn red but taps never reach their onClick.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spanBuilder);
    }

    public final void attemptRegister() {
        // Checks stop at the first failure, so the user sees one message at a time. Empty fields
        // are checked first in form order, then the account format, then the password match, then
        // the stored ID card result. All values are trimmed.
        final String accountValue = accountInput.getText().toString().trim();
        if (accountValue.length() == 0) {
            showMessage(Base64DecryptUtils.decrypt(new byte[]{},45));
            return;
        }

        final String passwordValue = passwordInput.getText().toString().trim();
        if (passwordValue.length() == 0) {
            showMessage(HexDecryptUtils.decrypt(new byte[]{},46));
            return;
        }

        final String confirmPasswordValue = confirmPasswordInput.getText().toString().trim();
        if (confirmPasswordValue.length() == 0) {
            showMessage(HexDecryptUtils.decrypt(new byte[]{},203));
            return;
        }

        final String nameValue = nameInput.getText().toString().trim();
        if (nameValue.length() == 0) {
            showMessage(Base64DecryptUtils.decrypt(new byte[]{},156));
            return;
        }

        final String idCardValue = idCardInput.getText().toString().trim();
        if (idCardValue.length() == 0) {
            showMessage(HexDecryptUtils.decrypt(new byte[]{},198));
            return;
        }

        // A non-empty account that lacks the decrypted marker is rejected here.
        if (!accountValue.contains(Base64DecryptUtils.decrypt(new byte[]{},218))) {
            showMessage(HexDecryptUtils.decrypt(new byte[]{},103));
            return;
        }

        // This compares trimmed values, so passwords that differ only by surrounding spaces pass
        // here. The confirm watcher compares untrimmed text.
        if (!passwordValue.equals(confirmPasswordValue)) {
            showMessage(Base64DecryptUtils.decrypt(new byte[]{},79));
            return;
        }

        // The last ID card check must have passed before registering
        if (!idCardResult.equals(Base64DecryptUtils.decrypt(new byte[]{},113))){
            showMessage(idCardResult);
            return;
        }

        // The dialog is kept in progressDialog so the callback can dismiss it whatever the result.
        progressDialog = ProgressDialog.show(this, "", HexDecryptUtils.decrypt(new byte[]{},201));
        AccountApi.getApi().register(accountValue, passwordValue, nameValue,
                idCardValue, new AccountApi.RegisterCallback() {
            @Override
            public void onResult(final int code, final String message, final int state) {
                // The dialog is dismissed at once, and the outcome is shown one second later.
                progressDialog.dismiss();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means success. After the success message, a second one-second
                        // delay passes before registerListener.bind receives the account and the
                        // screen closes, about two seconds after the response.
                        if (code == 0) {
                            showMessage(HexDecryptUtils.decrypt(new byte[]{},180));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    registerListener.bind(accountValue);
                                    finish();
                                }
                            }, 1000);
                        } else {
                            // Any non-zero code shows a fixed prefix followed by the server's
                            // message.
                            showMessage(Base64DecryptUtils.decrypt(new byte[]{},226) + message);
                        }
                    }
                }, 1000);
            }
        });
    }

    public final void setupListeners() {

        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Log.i(logTag,HexDecryptUtils.decrypt(new byte[]{},93)+editable.toString().trim());
                // Cancelling first makes this a debounce. For example, typing at 0, 1 and 2
                // seconds leaves only the last post, so checkAccount runs once, at about 5
                // seconds. If the trimmed text contains the decrypted marker, nothing is
                // rescheduled and any pending check stays cancelled.
                handler.removeCallbacks(checkAccount);
                if (!editable.toString().trim().contains(HexDecryptUtils.decrypt(new byte[]{},215))){
                    handler.postDelayed(checkAccount,3000);
                }
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the same debounce, but it compares the raw, untrimmed password and
                // confirmation. checkPassword is scheduled only while they differ, so matching
                // text cancels any pending check.
                handler.removeCallbacks(checkPassword);
               if (!passwordInput.getText().toString().equals(s.toString())){
                   handler.postDelayed(checkPassword,3000);
               }
            }
        });

        idCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(checkIdCard);
                 // checkIdCardNumber runs on every edit and its result is kept for
                 // attemptRegister. Only the delayed checkIdCard is debounced, and it is scheduled
                 // only when the result differs from the decrypted value it is compared with.
                 idCardResult = HttpResponse.checkIdCardNumber(s.toString().trim());
                if (!idCardResult.equals(HexDecryptUtils.decrypt(new byte[]{},199))){
                    handler.postDelayed(checkIdCard,3000);
                }


            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Fades the pressed view from transparent to opaque over 300 ms as tap feedback.
                // The animation runs alongside whatever the click does next.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);
                animator.setDuration(300);
                animator.start();

                if (!agreementCheckBox.isChecked()) {
                    // setCancelable(false) forces a choice. The neutral button only closes the
                    // dialog and leaves the user on the screen, while the positive button ticks
                    // the box and then closes the screen.
                    new AlertDialog.Builder(RegisterActivity.this)
                            .setTitle(HexDecryptUtils.decrypt(new byte[]{},123))
                            .setMessage(HexDecryptUtils.decrypt(new byte[]{},183))
                            .setCancelable(false)
                            .setNeutralButton(HexDecryptUtils.decrypt(new byte[]{},134), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(HexDecryptUtils.decrypt(new byte[]{},217), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    agreementCheckBox.setChecked(true);
                                    dialog.dismiss();
                                    finish();
                                }
                            }).create().show();
                } else {
                    finish();
                }
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);
                animator.setDuration(300);
                animator.start();

                if (!agreementCheckBox.isChecked()) {
                    // This is the same gate as the back button, but accepting ticks the box and
                    // goes on to attemptRegister, so this button starts registration only with the
                    // box ticked.
                    new AlertDialog.Builder(RegisterActivity.this)
                            .setTitle(Base64DecryptUtils.decrypt(new byte[]{},73))
                            .setMessage(HexDecryptUtils.decrypt(new byte[]{},118))
                            .setCancelable(false)
                            .setNeutralButton(HexDecryptUtils.decrypt(new byte[]{},126), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{},229), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    agreementCheckBox.setChecked(true);
                                    dialog.dismiss();
                                    attemptRegister();
                                }
                            }).create().show();
                } else {
                    attemptRegister();
                }
            }
        });

        // Called here rather than in onCreate, so the agreement label is styled once, when the
        // listeners are installed.
        setupAgreementLinks();
    }
}
