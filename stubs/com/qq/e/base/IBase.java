package com.qq.e.base;

/** Stand-in for the Tencent GDT ad SDK's marker interface of its ad activities. */
public interface IBase {
}
