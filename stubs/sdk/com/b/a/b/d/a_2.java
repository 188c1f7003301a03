package com.b.a.b.d;

/**
 * Stand-in for the obfuscated WeChat request type ProductPayActivity names (replaces
 * com.b.a.b.d.a_2); it uses no member.
 */
public abstract class a_2 {
}
