// Stands in for a ByteDance/Pangle obfuscated report enum (com.bytedance.a.a.a_2); a() gives the value's name.
package com.bytedance.a.a;

public enum a_2 {
    CLICK;

    public String a() {
        return name();
    }
}
