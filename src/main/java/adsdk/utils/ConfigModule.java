package adsdk.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

// Rounds the view's outline by the given radius
public class ConfigModule extends ViewOutlineProvider {
    public final int radius;

    public ConfigModule(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
