package com.b.a.b.d;

/**
 * Stand-in for the obfuscated WeChat response type ProductPayActivity names (replaces
 * com.b.a.b.d.b); only the members it reads.
 */
public abstract class b {
    public int a;
    public String c;
    public String d;

    public abstract int a();
}
