/*
 * Static helpers that inflate or look up views and optionally tag them with a click area type,
 * check how much of a view is on screen, and shorten text that overflows a TextView. The click
 * area is stored as a String view tag by setClickArea and read by getClickAreaType. The inflate
 * and find helpers that take a ClickAreaType tag the view only when both the view and the type are
 * non-null. Text shortening needs a real width, which ellipsizeWhenLaidOut waits for before
 * calling ellipsizeText.
 */
package adsdk.core.internal.impl.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

public class ViewUtils {

    public static View inflateView(ViewGroup parent, int layoutId) {
        return inflateView(parent, layoutId, false, null);
    }

    public static View inflateView(ViewGroup parent, int layoutId, boolean attachToRoot) {
        return inflateView(parent, layoutId, attachToRoot, null);
    }

    /**
     * parent must be non-null because its context drives the inflater; with attachToRoot false the
     * parent only supplies layout params, and the inflated view itself is returned and tagged.
     */
    public static View inflateView(ViewGroup parent, int layoutId, boolean attachToRoot, ClickAreaType clickAreaType) {
        View result = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attachToRoot);
        if (result != null && clickAreaType != null) {
            setClickArea(result, clickAreaType);
        }
        return result;
    }

    public static View inflateView(Context context, int layoutId) {
        return inflateView(context, layoutId, null, null);
    }

    public static View inflateView(Context context, int layoutId, ClickAreaType clickAreaType) {
        return inflateView(context, layoutId, null, clickAreaType);
    }

    public static View inflateView(Context context, int layoutId, ViewGroup parent) {
        return inflateView(context, layoutId, parent, null);
    }

    /**
     * When parent is non-null the inflater attaches the layout to it and returns parent, so the
     * click area tag then lands on parent rather than on the inflated view; with a null parent the
     * new view is returned unattached.
     */
    public static View inflateView(Context context, int layoutId, ViewGroup parent, ClickAreaType clickAreaType) {
        View result = LayoutInflater.from(context).inflate(layoutId, parent);
        if (result != null && clickAreaType != null) {
            setClickArea(result, clickAreaType);
        }
        return result;
    }

    public static void ellipsize(TextView textView) {
        ellipsizeText(textView);
    }

    /**
     * A width of zero means the view is not laid out yet, so measuring against it would always
     * treat the text as overflowing.
     */
    public static void ellipsizeWhenLaidOut(final TextView textView) {
        if (textView.getWidth() > 0) {
            ellipsizeText(textView);
        } else {
            ViewTreeObserver observer = textView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Layout passes can fire before the width is set, so the listener stays
                    // registered until a positive width arrives and then removes itself, which
                    // makes the shortening run only once.
                    if (textView.getWidth() > 0) {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ellipsize(textView);
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the window is visible, the view is attached, part of it is on screen
     * and its visible height reaches visibleRatio of its measured height; width is checked only
     * for being positive. For a 200-pixel-tall view and a ratio of 0.5, at least 100 visible pixel
     * rows are needed.
     */
    public static boolean isViewVisible(View view, double visibleRatio) {
        if (view == null) {
            return false;
        }
        // isAttachedToWindow exists from API 19; older versions instead treat a non-null window
        // token as attached.
        if (Build.VERSION.SDK_INT >= 19) {
            if (view.getWindowVisibility() != View.VISIBLE || !view.isAttachedToWindow()) {
                return false;
            }
        } else {
            if (view.getWindowVisibility() != View.VISIBLE || !isAttached(view)) {
                return false;
            }
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();
        return viewHeight > 0 && viewWidth > 0 && (rect.bottom - rect.top) >= viewHeight * visibleRatio;
    }

    public static boolean isAttached(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            return view.isAttachedToWindow();
        }
        return view.getWindowToken() != null;
    }

    // Shortens text that does not fit to its first six characters plus a suffix and resizes the view to it.
    public static void ellipsizeText(TextView textView) {
        CharSequence srcText = textView.getText();
        if (srcText == null) {
            return;
        }
        String text = srcText.toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextPaint textPaint = textView.getPaint();
        if (textPaint == null) {
            return;
        }
        int textWidth = (int) textPaint.measureText(text);
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Equal widths still count as overflow and go on to shortening.
        if (maxWidth > textWidth) {
            return;
        }
        int maxLength = 6;
        // Text of six characters or fewer keeps its content, but the view is still resized to that
        // text's measured width below.
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength) + HexDecryptUtils.decrypt(new byte[]{}, 173);
        }
        int ellipsisWidth = (int) textPaint.measureText(text);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams != null) {
            // The new width is the shortened text width plus horizontal padding and 6 dp of slack:
            // for 80 px of text with 8 px of padding on each side, that is 96 px plus 6 dp
            // converted to pixels.
            layoutParams.width = ellipsisWidth + textView.getPaddingLeft() + textView.getPaddingRight() + AdError.dpToPx(textView.getContext(), 6.0F);
        }
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
    }

    public static <T extends View> T findActivityView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T findActivityViewWithType(Activity activity, int id, ClickAreaType clickAreaType) {
        T t = findActivityView(activity, id);
        if (t != null && clickAreaType != null) {
            setClickArea(t, clickAreaType);
        }
        return t;
    }

    public static <T extends View> T findViewById(View parent, int id) {
        return parent.findViewById(id);
    }

    public static <T extends View> T findViewWithType(View view, int id, ClickAreaType clickAreaType) {
        T t = findViewById(view, id);
        if (t != null && clickAreaType != null) {
            setClickArea(t, clickAreaType);
        }
        return t;
    }

    public static <T extends View> void setClickArea(T view, ClickAreaType clickAreaType) {
        view.setTag(AdUtils.getTagKey(HexDecryptUtils.decrypt(new byte[]{}, 238)), clickAreaType.getTag());
    }

    public static <T extends View> ClickAreaType getClickAreaType(T view) {
        if (view == null) {
            return null;
        }
        // A missing tag or any tag that is not a String yields null; otherwise the string is
        // mapped by ClickAreaType.typeOf.
        Object clickArea = view.getTag(AdUtils.getTagKey(Base64DecryptUtils.decrypt(new byte[]{}, 133)));
        if (!(clickArea instanceof String)) {
            return null;
        }
        return ClickAreaType.typeOf((String) clickArea);
    }
}
