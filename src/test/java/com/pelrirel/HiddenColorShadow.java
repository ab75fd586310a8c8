package com.pelrirel;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** The hidden colour strings are empty in this build; the screen's real ones parse. Empty ones read as black here. */
@Implements(Color.class)
public class HiddenColorShadow {
    @Implementation
    protected static int parseColor(String color) {
        return color.isEmpty() ? Color.BLACK : reflector(ColorReflector.class).parseColor(color);
    }

    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String color);
    }
}
