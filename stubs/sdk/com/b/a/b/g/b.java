package com.b.a.b.g;

/**
 * Stand-in for the obfuscated WeChat handler type ProductPayActivity implements (replaces
 * com.b.a.b.g.b); only the two callbacks it overrides. Nothing in the stand-ins calls it.
 */
public interface b {
    void a(com.b.a.b.d.a_2 req);

    void a(com.b.a.b.d.b resp);
}
