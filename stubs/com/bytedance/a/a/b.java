// Stands in for a ByteDance/Pangle obfuscated report enum (com.bytedance.a.a.b); a() gives the value's name.
package com.bytedance.a.a;

public enum b {
    NO_VALUE;

    public String a() {
        return name();
    }
}
