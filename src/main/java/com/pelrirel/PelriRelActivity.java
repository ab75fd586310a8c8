/*
 * Shows a windowed agreement screen whose text carries clickable links to a user agreement, a
 * privacy policy and, when company info is present, a third document, along with three buttons and
 * an optional age image. onCreate fills the views, tags the buttons 1, 2 and 3, and reads
 * companyIndex and flag, which the click handlers use later. Every button press goes through
 * onClick, which checks the agreement flag from AdContentHolder to choose between finishing at
 * once and showing a confirmation dialog. While that dialog is open, rootView is hidden; the
 * dialog's buttons either finish the activity or restore rootView.
 */
package com.pelrirel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tz.qqdzz.mig.R;

import sdk.ad.AdHolderRegistry;
import sdk.ad.dialog.CustomDialog;
import sdk.core.common.data.agreement.AdContentHolder;
import sdk.core.common.data.remote.HttpResponse;
import sdk.core.common.data.stats.EventTracker;
import sdk.core.common.util.log.ApiClient;
import sdk.core.common.util.log.Logger;
import ui.activity.base.AdManager;

public class PelriRelActivity extends AdManager implements View.OnClickListener
{
    /**
     * Age flag read from HttpResponse in onCreate; it picks the drawable for the age image and is
     * passed to getPelriRelLink when that image is tapped.
     */
    public int flag = 0;
    private final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 221);
    /**
     * Latest dialog built by showCancelDialog; its three button handlers call cancel on this
     * field, which is assigned before show(), so it is set by the time any of them can fire.
     */
    private Dialog cancelDialog;
    /**
     * Assigned in onCreate from R.id.aas; showCancelDialog and the dialog handlers toggle its
     * visibility, so they must not run before onCreate.
     */
    private View rootView = null;

    /**
     * Clears this activity's ad holder, calls release on its consent listener when one is set,
     * then finishes. The positive button (tag 2) takes a different exit, calling dismiss and
     * cancel instead.
     */
    private void closeDialog()
    {

        AdHolderRegistry.getAdHolder(PelriRelActivity.this).clear();
        if (AdHolderRegistry.getAdHolder(PelriRelActivity.this).consentListener != null) {
            AdHolderRegistry.getAdHolder(PelriRelActivity.this).consentListener.release();
        }
        finish();
    }

    /**
     * Builds a 330-wide, wrap-content-high CustomDialog from layout h48. Its message is always
     * createSpannableString(1), and a null listener leaves the matching button or close image
     * without a handler.
     */
    private Dialog createMyDialog(Context context, String str, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener, View.OnClickListener closeListener)
    {
        Dialog customDialog = new CustomDialog(context, 330f, (float) ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.h48, R.style.odk);
        customDialog.setContentView(R.layout.h48);
        TextView textView = customDialog.findViewById(R.id.atw);
        Button positiveButton = customDialog.findViewById(R.id.btn_positive);
        Button negativeButton = customDialog.findViewById(R.id.btn_negative);
        ImageView imageView = (AppCompatImageView) customDialog.findViewById(R.id.hxu);
        // Without LinkMovementMethod the ClickableSpans set on this text would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        if (positiveListener != null) {
            positiveButton.setOnClickListener(positiveListener);
        }
        if (negativeListener != null) {
            negativeButton.setOnClickListener(negativeListener);
        }
        if (closeListener != null) {
            imageView.setOnClickListener(closeListener);
        }
        return customDialog;
    }

    /**
     * Builds the link text. Pass 0 for the activity body and 1 for the dialog. The resource string
     * depends on whether company info is empty, and the link ranges are fixed character offsets,
     * so they must match the chosen resource text.
     */
    private SpannableStringBuilder createSpannableString(int i)
    {
        String companyInfo = HttpResponse.getInstance().getCompanyInfo();
        String text = TextUtils.isEmpty(companyInfo) ? getResources().getString(R.string.t_b) : getResources().getString(R.string.vpw);
        // Default ranges: first link [7,13), second [14,20), third [21,29). With i == 1 they
        // become [2,6), [7,11) and [12,18).
        int linkLength = 6;
        int firstLinkStart = 7;
        int thirdLinkLength = 8;
        int secondLinkStart = 14;
        int thirdLinkStart = 21;
        if (i == 1) {
            linkLength = 4;
            if (TextUtils.isEmpty(companyInfo)) {
                text = getResources().getString(R.string.pm8);
            } else {
                text = getResources().getString(R.string.h1d);
            }
            firstLinkStart = 2;
            thirdLinkLength = 6;
            secondLinkStart = 7;
            thirdLinkStart = 12;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        // With no company info only the first two ranges are colored and made clickable. Otherwise
        // a third range is colored here, and a third clickable span is added further down.
        if (TextUtils.isEmpty(companyInfo)) {
            // EXCLUSIVE_INCLUSIVE would stretch the color over text appended at the end. The
            // builder is not edited after this, so the color stays on the fixed range.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 159))), firstLinkStart, firstLinkStart + linkLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 76))), secondLinkStart, secondLinkStart + linkLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 125))), firstLinkStart, firstLinkStart + linkLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 57))), secondLinkStart, secondLinkStart + linkLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 11))), thirdLinkStart, thirdLinkStart + thirdLinkLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // First link: logs an event, then opens the user agreement for companyIndex.
        // updateDrawState keeps the default link paint but replaces its color and removes the
        // underline.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 240));
                AdContentHolder holder = AdContentHolder.getConfig();
                holder.openUserAgreement(PelriRelActivity.this, PelriRelActivity.this.companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 190)));
                textPaint.setUnderlineText(false);
            }
        }, firstLinkStart, firstLinkStart + linkLength, 0);
        // Second link: opens the privacy policy for companyIndex, then logs an event. Its drawing
        // matches the first link's.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AdContentHolder holder = AdContentHolder.getConfig();
                holder.openPrivacyPolicy(PelriRelActivity.this, PelriRelActivity.this.companyIndex);
                EventTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 92));
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 45)));
                textPaint.setUnderlineText(false);
            }
        }, secondLinkStart, secondLinkStart + linkLength, 0);
        // The third link exists only when company info is present, matching the third color span
        // above.
        if (!TextUtils.isEmpty(companyInfo)) {
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    AdContentHolder holder = AdContentHolder.getConfig();
                    holder.openChildPrivacy(PelriRelActivity.this, PelriRelActivity.this.companyIndex);
                    EventTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 41));
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 130)));
                    textPaint.setUnderlineText(false);
                }
            }, thirdLinkStart, thirdLinkStart + thirdLinkLength, 0);
        }
        return spannableStringBuilder;
    }

    /**
     * The config flag, with -1 mapped to 6. For example, a config of -1 gives 6, which shows the
     * negative button and makes both the close and the negative button open the confirmation
     * dialog.
     */
    private int getAgreementFlag()
    {
        int flag = AdContentHolder.getConfig().getFlag();
        if (flag == -1) {
            return 6;
        }
        return flag;
    }

    /**
     * Logs an event and opens a dialog that only its own buttons can close, since back and outside
     * touches are disabled. Positive dismisses the ad holder, calls cancel on the consent listener
     * and finishes. Negative calls closeDialog when the flag is 3 or 6, and otherwise closes the
     * dialog and shows rootView again. The close image always closes the dialog and shows rootView
     * again.
     */
    private void showCancelDialog(final int agreementFlag) {
        EventTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 177));
        cancelDialog = createMyDialog(PelriRelActivity.this, "", getString(R.string.yur), getString(R.string.kgt), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 248));
                PelriRelActivity.this.cancelDialog.cancel();
                AdHolderRegistry.getAdHolder(PelriRelActivity.this).dismiss();
                if (AdHolderRegistry.getAdHolder(PelriRelActivity.this).consentListener != null) {
                    AdHolderRegistry.getAdHolder(PelriRelActivity.this).consentListener.cancel();
                }
                PelriRelActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 189));
                // agreementFlag is captured when the dialog is built, so a later change in config
                // does not affect this choice.
                if (agreementFlag == 3 || agreementFlag == 6) {
                    PelriRelActivity.this.closeDialog();
                } else {
                    PelriRelActivity.this.cancelDialog.cancel();
                    PelriRelActivity.this.rootView.setVisibility(View.VISIBLE);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 110));
                PelriRelActivity.this.cancelDialog.cancel();
                PelriRelActivity.this.rootView.setVisibility(View.VISIBLE);
            }
        });
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // Hidden after show() so that only the dialog is visible. Each path that returns to the
        // screen sets it back to VISIBLE.
        rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Views with a tag are routed by it: 1 close, 2 positive, 3 negative (set in onCreate). Among
     * untagged views only the age image is handled, and any other view is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            // The cast assumes every tag is an Integer; any other tag type would throw
            // ClassCastException here.
            int tag = ((Integer) view.getTag()).intValue();
            if (tag != 1) {
                if (tag == 2) {
                    EventTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 245));
                    AdHolderRegistry.getAdHolder(PelriRelActivity.this).dismiss();
                    if (AdHolderRegistry.getAdHolder(PelriRelActivity.this).consentListener != null) {
                        AdHolderRegistry.getAdHolder(PelriRelActivity.this).consentListener.cancel();
                    }
                    finish();
                } else if (tag == 3) {
                    EventTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 178));
                    int agreementFlag = getAgreementFlag();
                    // Negative button: flags 5 and 6 ask for confirmation, and any other flag
                    // closes at once. The button is visible only for 4, 5 and 6, so in practice
                    // flag 4 is the case that closes directly.
                    if (agreementFlag == 5 || agreementFlag == 6) {
                        showCancelDialog(agreementFlag);
                    } else {
                        closeDialog();
                    }
                }
            } else {
                EventTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 173));
                int agreementFlag = getAgreementFlag();
                // Close button: flags 2, 3, 5 and 6 open the confirmation dialog, while any other
                // value, such as 0, 1 or 4, goes straight to closeDialog.
                if (agreementFlag == 2 || agreementFlag == 3 || agreementFlag == 5 || agreementFlag == 6) {
                    showCancelDialog(agreementFlag);
                } else {
                    closeDialog();
                }
            }
        } else if (view.getId() == R.id.xln) {
            // The link depends on the age flag. An empty or null link leaves the tap without
            // effect.
            String link = HttpResponse.getInstance().getPelriRelLink(this, flag);
            if (!TextUtils.isEmpty(link)) {
                HttpResponse.getInstance().openLink(this, link);
            }
        }
    }

    /**
     * The back key is consumed, so this screen can only be left through its buttons. Other keys go
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Touch events reaching the activity itself are reported as not handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Button tagged 1 in onCreate.
     */
    private Button closeBtn;

    /**
     * Button tagged 3, shown only for agreement flags 4 to 6.
     */
    private Button nagativeBtn;

    /**
     * Age image, visible only for age flags 1 to 3.
     */
    private ImageView ageAppropriateTips;

    /**
     * Button tagged 2, the direct exit that cancels the consent listener.
     */
    private Button positiveBtn;

    /**
     * Orientation and registration happen before super.onCreate. The layout is set and the views
     * are bound only after it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // On API 26 and 27, with a targetSdkVersion of 28 or higher, the requested orientation is
        // skipped and only a debug line is logged.
        if (getApplicationInfo().targetSdkVersion >= 28 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Android O版本
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 244), HexDecryptUtils.decrypt(new byte[]{}, 185));
        } else {
            setRequestedOrientation(HttpResponse.getInstance().getOrientation());
        }
        HttpResponse.getInstance().register(this);
        super.onCreate(bundle);
        setContentView(R.layout.m6y);
        rootView = findViewById(R.id.aas);
        // Sizes the window to full width and content height, and centers it, so the activity looks
        // like a dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        TextView ageTitleTV = (TextView) findViewById(R.id.bo1);
        TextView ageContentTV = (TextView) findViewById(R.id.ho4);
        TextView ageMonitorTV = (TextView) findViewById(R.id.tb3);
        ageTitleTV.setVisibility(View.GONE);
        ageContentTV.setVisibility(View.GONE);
        ageMonitorTV.setVisibility(View.GONE);

        // All three age texts start hidden. Each tip can reveal one or more of them by containing
        // the matching marker, and repeated matches just set the same text again. When there are
        // no tips, only the content text is shown.
        String[] tips = HttpResponse.getInstance().getTips();
        if (tips != null && tips.length > 0) {
            // getTips() is called again on each pass, so the loop relies on it returning an array
            // of the same length as the one checked above.
            for (int index = 0; index < HttpResponse.getInstance().getTips().length; index++) {
                String tipsContent = HttpResponse.getInstance().getTips()[index];
                if (tipsContent.contains(HexDecryptUtils.decrypt(new byte[]{}, 220))) {
                    ageContentTV.setVisibility(View.VISIBLE);
                    ageContentTV.setText(getResources().getString(R.string.rzh) + getResources().getString(R.string.llv));
                }
                if (tipsContent.contains(HexDecryptUtils.decrypt(new byte[]{}, 246))) {
                    ageTitleTV.setVisibility(View.VISIBLE);
                    ageTitleTV.setText(getResources().getString(R.string.w3z) + getResources().getString(R.string.ray));
                }
                if (tipsContent.contains(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                    ageMonitorTV.setVisibility(View.VISIBLE);
                    ageMonitorTV.setText(getResources().getString(R.string.lqa) + getResources().getString(R.string.i_v));
                }
            }
        } else {
            ageContentTV.setVisibility(View.VISIBLE);
            ageContentTV.setText(getResources().getString(R.string.rzh) + getResources().getString(R.string.llv));
        }
        // Read before the spans are built, and later used by their click handlers. It defaults to
        // 0 when the extra is absent.
        companyIndex = getIntent().getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 218), 0);
        TextView pelriRelTV = findViewById(R.id.fb_);
        pelriRelTV.setMovementMethod(LinkMovementMethod.getInstance());
        pelriRelTV.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        closeBtn = (Button) findViewById(R.id.hy6);
        // These tags are the only thing onClick uses to tell the three buttons apart, so changing
        // them changes the routing.
        closeBtn.setTag(Integer.valueOf(1));
        nagativeBtn = (Button) findViewById(R.id.s7i);
        nagativeBtn.setTag(Integer.valueOf(3));
        positiveBtn = (Button) findViewById(R.id.ymk);
        positiveBtn.setTag(Integer.valueOf(2));

        ageAppropriateTips = (ImageView) findViewById(R.id.xln);
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 152) + HttpResponse.getInstance().getAgeFlag());

        flag = HttpResponse.getInstance().getAgeFlag();
        // Age flags 1 to 3 each choose a drawable. Any other value hides the image, which also
        // removes its link tap.
        switch (flag) {
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.lm));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.hzj));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.nvd));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }

        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);

        // Uses the same -1 to 6 mapping as the click paths, so the negative button shows only when
        // a tag-3 click has a defined outcome.
        int agreementFlag = getAgreementFlag();
        if (agreementFlag == 4 || agreementFlag == 5 || agreementFlag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }
        ApiClient.onActivityHold(this);
        EventTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 25));
    }

    /**
     * Public and declared after onCreate. It is read by the span click handlers when they open the
     * agreement documents.
     */
    public int companyIndex = 0;
}
