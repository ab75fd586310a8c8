// Stands in for a ByteDance/Pangle obfuscated report enum (com.bytedance.a.a.c_2); a() gives the value's name.
package com.bytedance.a.a;

public enum c_2 {
    NO_VALUE;

    public String a() {
        return name();
    }
}
